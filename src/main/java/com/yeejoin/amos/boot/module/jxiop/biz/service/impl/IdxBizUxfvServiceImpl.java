/*
 * Serves IdxBizUxfv records as DTOs, paged or as one list, by delegating to the inherited
 * BaseService queries with fixed arguments, so callers cannot narrow either query.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBizUxfvDto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizUxfv;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizUxfvMapper;
import stubs.BaseService;
import java.util.List;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.stereotype.Service;

@Service
public class IdxBizUxfvServiceImpl extends BaseService<IdxBizUxfvDto, IdxBizUxfv, IdxBizUxfvMapper> {

    /**
     * 分页查询
     */
    public Page<IdxBizUxfvDto> queryForIdxBizUxfvPage(Page<IdxBizUxfvDto> dtoPage) {
        // The caller's page object goes straight to the inherited query with a null second
        // argument and a false flag.
        return this.queryForPage(dtoPage, null, false);
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxBizUxfvDto> queryForIdxBizUxfvList() {
        // An empty string and false are the only arguments, so every call runs the same list
        // query.
        return this.queryForList("", false);
    }
}
