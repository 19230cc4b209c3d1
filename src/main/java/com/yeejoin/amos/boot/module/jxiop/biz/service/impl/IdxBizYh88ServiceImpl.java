package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import unnamed.IdxBizYh88Dto;
import unnamed.List;
import unnamed.Page;
import unnamed.Service;

@Service
public class IdxBizYh88ServiceImpl {

    /**
     * 分页查询
     */
    public Page<IdxBizYh88Dto> queryForIdxBizYh88Page(Page<IdxBizYh88Dto> dtoPage) {
        return null;
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxBizYh88Dto> queryForIdxBizYh88List() {
        return null;
    }
}
