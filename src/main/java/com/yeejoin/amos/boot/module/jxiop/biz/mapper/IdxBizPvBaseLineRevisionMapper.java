/*
 * Gives plain BaseMapper CRUD on PV baseline revisions, with no custom queries.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvBaseLineRevision;

public interface IdxBizPvBaseLineRevisionMapper extends BaseMapper<IdxBizPvBaseLineRevision> {
}
