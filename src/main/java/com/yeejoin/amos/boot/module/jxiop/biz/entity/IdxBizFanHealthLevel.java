/*
 * Maps a named health band for one station and object type, running from groupLowerLimit to
 * groupUpperLimit, against which scores are checked.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_fan_health_level")
public class IdxBizFanHealthLevel extends BaseEntity {
    private String stationCode;
    private String analysisObjType;
    private String healthLevel;
    private Double groupLowerLimit;
    private Double groupUpperLimit;
}
