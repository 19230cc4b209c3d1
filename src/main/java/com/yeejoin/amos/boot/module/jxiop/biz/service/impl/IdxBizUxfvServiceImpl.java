package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import unnamed.IdxBizUxfvDto;
import unnamed.List;
import unnamed.Page;
import unnamed.Service;

@Service
public class IdxBizUxfvServiceImpl {

    /**
     * 分页查询
     */
    public Page<IdxBizUxfvDto> queryForIdxBizUxfvPage(Page<IdxBizUxfvDto> dtoPage) {
        return null;
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxBizUxfvDto> queryForIdxBizUxfvList() {
        return null;
    }
}
