/*
 * Maps one correlation coefficient between an analysis point address and a process point address
 * of one piece of equipment at a station.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_fan_point_var_correlation")
public class IdxBizFanPointVarCorrelation extends BaseEntity {
    private String stationCode;
    private String equipmentCode;
    private String analysisIndexAddress;
    private String processIndexAddress;
    private Double correlationCoefficient;
}
