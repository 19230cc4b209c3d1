package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import unnamed.IdxBizZrdbDto;
import unnamed.List;
import unnamed.Page;
import unnamed.Service;

@Service
public class IdxBizZrdbServiceImpl {

    /**
     * 分页查询
     */
    public Page<IdxBizZrdbDto> queryForIdxBizZrdbPage(Page<IdxBizZrdbDto> dtoPage) {
        return null;
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxBizZrdbDto> queryForIdxBizZrdbList() {
        return null;
    }
}
