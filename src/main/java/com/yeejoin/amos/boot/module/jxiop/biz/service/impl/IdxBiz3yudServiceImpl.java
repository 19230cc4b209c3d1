package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import unnamed.BaseService;
import unnamed.IIdxBiz3yudService;
import unnamed.IdxBiz3yud;
import unnamed.IdxBiz3yudDto;
import unnamed.IdxBiz3yudMapper;
import unnamed.List;
import unnamed.Page;
import unnamed.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class IdxBiz3yudServiceImpl  extends BaseService<IdxBiz3yudDto, IdxBiz3yud, IdxBiz3yudMapper>  implements IIdxBiz3yudService {

    /**
     * No filter object is passed, so only the paging settings in page shape this query.
     */
    public Page<IdxBiz3yudDto> queryForIdxBiz3yudPage(Page<IdxBiz3yudDto> page) {
        return this.queryForPage(page, null, false);
    }

    /**
     * Returns an unpaged list, unlike the paged method above.
     */
    public List<IdxBiz3yudDto> queryForIdxBiz3yudList() {
        return this.queryForList("", false);
    }

}
