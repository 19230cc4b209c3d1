/*
 * Maps one PV warning row tied to a sendTrainCode and a pointId. It extends BaseEntity directly
 * and shares no fields with the fan warning record.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_pv_warning_record")
public class IdxBizPvWarningRecord extends BaseEntity {
    private String sendTrainCode;
    private Integer warningTimes;
    private String warningTime;
    private Integer warningLevel;
    private Long collectPeriod;
    private String warningReason;
    private String warningType;
    private Long pointId;
    private Double baselineRevision;
}
