/*
 * Exposes PV classification rows through MyBatis-Plus ServiceImpl, which adds list, page and batch
 * save methods over the injected mapper. Nothing is added here.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvPointProcessVariableClassificationMapper;

@Service
public class IdxBizPvPointProcessVariableClassificationServiceImpl extends ServiceImpl<IdxBizPvPointProcessVariableClassificationMapper, IdxBizPvPointProcessVariableClassification> {
}
