/*
 * Serves IdxBizYh88 records as DTOs, paged or as one list, by delegating to the inherited
 * BaseService queries with fixed arguments, so callers cannot narrow either query.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto.IdxBizYh88Dto;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizYh88;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizYh88Mapper;
import stubs.BaseService;
import java.util.List;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import org.springframework.stereotype.Service;

@Service
public class IdxBizYh88ServiceImpl extends BaseService<IdxBizYh88Dto, IdxBizYh88, IdxBizYh88Mapper> {

    /**
     * 分页查询
     */
    public Page<IdxBizYh88Dto> queryForIdxBizYh88Page(Page<IdxBizYh88Dto> dtoPage) {
        // The caller's page object goes straight to the inherited query with a null second
        // argument and a false flag.
        return this.queryForPage(dtoPage, null, false);
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxBizYh88Dto> queryForIdxBizYh88List() {
        // An empty string and false are the only arguments, so every call runs the same list
        // query.
        return this.queryForList("", false);
    }
}
