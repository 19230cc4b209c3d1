package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import unnamed.IdxExplorerDto;
import unnamed.List;
import unnamed.Page;
import unnamed.Service;

@Service
public class IdxExplorerServiceImpl {

    /**
     * 分页查询
     */
    public Page<IdxExplorerDto> queryForIdxExplorerPage(Page<IdxExplorerDto> dtoPage) {
        return null;
    }

    /**
     * 列表查询（不分页）
     */
    public List<IdxExplorerDto> queryForIdxExplorerList() {
        return null;
    }
}
