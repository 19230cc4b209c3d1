/*
 * Maps one warning for a measuring point, keeping the warning name and the health index. The tests
 * count these rows per equipment and per station.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_fan_warning_record")
public class IdxBizFanWarningRecord extends BaseEntity {
    private String stationCode;
    private String equipmentCode;
    private String subSystem;
    private String pointName;
    private String indexAddress;
    private String warningName;
    private Double healthIndex;
}
