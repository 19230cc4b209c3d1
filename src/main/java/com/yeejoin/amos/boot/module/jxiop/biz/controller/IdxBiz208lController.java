package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.controller;

import unnamed.Api;
import unnamed.ApiOperation;
import unnamed.Autowired;
import unnamed.DeleteMapping;
import unnamed.GetMapping;
import unnamed.HttpServletRequest;
import unnamed.IdxBiz208lDto;
import unnamed.IdxBiz208lServiceImpl;
import unnamed.List;
import unnamed.Page;
import unnamed.PathVariable;
import unnamed.PostMapping;
import unnamed.PutMapping;
import unnamed.RequestBody;
import unnamed.RequestMapping;
import unnamed.RequestParam;
import unnamed.ResponseModel;
import unnamed.RestController;
import unnamed.TycloudOperation;

/**
 * REST controller exposing create, update, delete and query handlers for IdxBiz208l records.
 */
@RestController
@Api()
@RequestMapping
public class IdxBiz208lController {

    @Autowired
    IdxBiz208lServiceImpl idxBiz208lServiceImpl;

    @TycloudOperation()
    @PostMapping
    @ApiOperation()
    public ResponseModel<IdxBiz208lDto> save(@RequestBody IdxBiz208lDto idxBiz208lDto) {
      return null;
    }
    /**
     * The path key binds as String here, while delete and selectOne bind it as Long.
     */
    @TycloudOperation()
    @PutMapping
    @ApiOperation()
    public ResponseModel<IdxBiz208lDto> updateBySequenceNbrIdxBiz208l(@RequestBody IdxBiz208lDto idxBiz208lDto, @PathVariable  String sequenceNbr){
      return null;
    }

    /**
     * sequenceNbr binds as Long, so a non-numeric path segment is rejected during binding.
     */
    @TycloudOperation()
    @DeleteMapping
    @ApiOperation()
    public ResponseModel<Boolean> deleteBySequenceNbr(HttpServletRequest request, @PathVariable  Long sequenceNbr){
       return null;
    }

    @TycloudOperation()
    @GetMapping
    @ApiOperation()
    public ResponseModel<IdxBiz208lDto> selectOne(@PathVariable  Long sequenceNbr){
      return null;
    }

    /**
     * Primitive int parameters must be present and numeric; there is no default page.
     */
    @TycloudOperation()
    @GetMapping
    @ApiOperation()
    public ResponseModel<Page<IdxBiz208lDto>> queryForPage(@RequestParam int pageNo, @RequestParam int pageSize){
       return null;
    }


    @TycloudOperation()
    @ApiOperation()
    @GetMapping
    public ResponseModel<List<IdxBiz208lDto>> selectForList(){
      return null;
    }
}
