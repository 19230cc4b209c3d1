/*
 * Exposes create, update, delete, single lookup, paged query and full-list query for IdxBiz208l
 * records over REST. Each endpoint hands its input straight to IdxBiz208lServiceImpl and wraps the
 * service result with ResponseHelper.buildResponse, and records are addressed by sequenceNbr.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import javax.servlet.http.HttpServletRequest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBiz208lDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBiz208lServiceImpl;
import java.util.List;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import stubs.ResponseHelper;
import stubs.ResponseModel;
import org.springframework.web.bind.annotation.RestController;
import stubs.TycloudOperation;

@RestController
@Api(tags = "IdxBiz208l Api")
@RequestMapping(value = "/idxBiz208l")
public class IdxBiz208lController {

    @Autowired
    IdxBiz208lServiceImpl idxBiz208lServiceImpl;

    @TycloudOperation()
    @PostMapping(value = "/save")
    @ApiOperation(value = "新增")
    public ResponseModel<IdxBiz208lDto> save(@RequestBody IdxBiz208lDto idxBiz208lDto) {
      return ResponseHelper.buildResponse(idxBiz208lServiceImpl.createWithModel(idxBiz208lDto));
    }
    @TycloudOperation()
    @PutMapping(value = "/{sequenceNbr}")
    @ApiOperation(value = "根据sequenceNbr更新")
    public ResponseModel<IdxBiz208lDto> updateBySequenceNbrIdxBiz208l(@RequestBody IdxBiz208lDto idxBiz208lDto, @PathVariable  String sequenceNbr){
      // The id in the path overrides any sequenceNbr in the body. A non-numeric path segment makes
      // Long.valueOf throw NumberFormatException before the service is called.
      idxBiz208lDto.setSequenceNbr(Long.valueOf(sequenceNbr));
      return ResponseHelper.buildResponse(idxBiz208lServiceImpl.updateWithModel(idxBiz208lDto));
    }

    @TycloudOperation()
    @DeleteMapping(value = "/{sequenceNbr}")
    @ApiOperation(value = "根据sequenceNbr删除")
    public ResponseModel<Boolean> deleteBySequenceNbr(HttpServletRequest request, @PathVariable  Long sequenceNbr){
       // Spring converts the path segment to Long before this runs. The service's Boolean result
       // is returned as is.
       return ResponseHelper.buildResponse(idxBiz208lServiceImpl.deleteBySeq(sequenceNbr));
    }

    @TycloudOperation()
    @GetMapping(value = "/{sequenceNbr}")
    @ApiOperation(value = "根据sequenceNbr查询单个")
    public ResponseModel<IdxBiz208lDto> selectOne(@PathVariable  Long sequenceNbr){
      return ResponseHelper.buildResponse(idxBiz208lServiceImpl.queryBySeq(sequenceNbr));
    }

    @TycloudOperation()
    @GetMapping(value = "/page")
    @ApiOperation(value = "分页查询")
    public ResponseModel<Page<IdxBiz208lDto>> queryForPage(@RequestParam int pageNo, @RequestParam int pageSize){
       // The page number and size from the request build the page descriptor handed to the
       // service, and the service's returned page is sent back.
       Page<IdxBiz208lDto> page = new Page<>(pageNo, pageSize);
       return ResponseHelper.buildResponse(idxBiz208lServiceImpl.queryForIdxBiz208lPage(page));
    }


    @TycloudOperation()
    @ApiOperation(value = "列表全部数据查询")
    @GetMapping(value = "/list")
    public ResponseModel<List<IdxBiz208lDto>> selectForList(){
      // Returns the service's full list with no paging.
      return ResponseHelper.buildResponse(idxBiz208lServiceImpl.queryForIdxBiz208lList());
    }
}
