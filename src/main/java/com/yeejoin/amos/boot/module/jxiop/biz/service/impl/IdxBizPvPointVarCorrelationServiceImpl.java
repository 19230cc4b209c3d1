/*
 * Exposes PV correlation rows through MyBatis-Plus ServiceImpl, which supplies list, page and
 * batch save over the injected mapper.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointVarCorrelation;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvPointVarCorrelationMapper;

@Service
public class IdxBizPvPointVarCorrelationServiceImpl extends ServiceImpl<IdxBizPvPointVarCorrelationMapper, IdxBizPvPointVarCorrelation> {
}
