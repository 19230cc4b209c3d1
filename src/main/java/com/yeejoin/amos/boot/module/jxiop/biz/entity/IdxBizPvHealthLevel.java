/*
 * Maps the PV health band table, using the same columns as the fan band.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("idx_biz_pv_health_level")
public class IdxBizPvHealthLevel extends IdxBizFanHealthLevel {
}
