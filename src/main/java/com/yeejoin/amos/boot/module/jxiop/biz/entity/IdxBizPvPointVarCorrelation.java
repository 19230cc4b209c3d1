/*
 * Maps the PV correlation table using exactly the columns of the fan correlation row.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("idx_biz_pv_point_var_correlation")
public class IdxBizPvPointVarCorrelation extends IdxBizFanPointVarCorrelation {
}
