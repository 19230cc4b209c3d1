/*
 * Gives plain BaseMapper CRUD on IdxBiz3yud rows, with no custom queries.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBiz3yud;

public interface IdxBiz3yudMapper extends BaseMapper<IdxBiz3yud> {
}
