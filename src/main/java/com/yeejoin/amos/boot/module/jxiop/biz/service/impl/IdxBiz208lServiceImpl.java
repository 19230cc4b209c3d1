/*
 * A thin service over the inherited BaseService, typed to the IdxBiz208l DTO, entity and mapper,
 * that fulfils IIdxBiz208lService. Both methods forward to inherited query helpers and add no
 * logic of their own.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import stubs.BaseService;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.IIdxBiz208lService;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBiz208l;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBiz208lDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBiz208lMapper;
import java.util.List;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class IdxBiz208lServiceImpl  extends BaseService<IdxBiz208lDto, IdxBiz208l, IdxBiz208lMapper>  implements IIdxBiz208lService {

    /**
     * Returns whatever queryForPage gives for this page, with null and false as the other
     * arguments.
     */
    public Page<IdxBiz208lDto> queryForIdxBiz208lPage(Page<IdxBiz208lDto> page) {
        return this.queryForPage(page, null, false);
    }

    /**
     * The list comes entirely from the inherited queryForList.
     */
    public List<IdxBiz208lDto> queryForIdxBiz208lList() {
        return this.queryForList("", false);
    }

}
