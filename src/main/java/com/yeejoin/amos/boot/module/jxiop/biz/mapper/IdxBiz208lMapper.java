/*
 * Gives plain BaseMapper CRUD on IdxBiz208l rows, with no custom queries.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBiz208l;

public interface IdxBiz208lMapper extends BaseMapper<IdxBiz208l> {
}
