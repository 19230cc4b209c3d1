/*
 * A thin service over the inherited BaseService, typed to the IdxBiz3yud DTO, entity and mapper,
 * that fulfils IIdxBiz3yudService. Both methods forward to inherited query helpers and add no
 * logic of their own.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import stubs.BaseService;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.IIdxBiz3yudService;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBiz3yud;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBiz3yudDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBiz3yudMapper;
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
public class IdxBiz3yudServiceImpl  extends BaseService<IdxBiz3yudDto, IdxBiz3yud, IdxBiz3yudMapper>  implements IIdxBiz3yudService {

    /**
     * Returns whatever queryForPage gives for this page, with null and false as the other
     * arguments.
     */
    public Page<IdxBiz3yudDto> queryForIdxBiz3yudPage(Page<IdxBiz3yudDto> page) {
        return this.queryForPage(page, null, false);
    }

    /**
     * The list comes entirely from the inherited queryForList.
     */
    public List<IdxBiz3yudDto> queryForIdxBiz3yudList() {
        return this.queryForList("", false);
    }

}
