/*
 * Adds PV columns to the fan health index row, so calculate can fill it through the same generic
 * path.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("idx_biz_pv_health_index")
public class IdxBizPvHealthIndex extends IdxBizFanHealthIndex {
    private String type;
    private String time;
    private String sendTrainCode;
    private String collectItem;
    /**
     * TableField names each total's column explicitly rather than deriving it from the all-capital
     * field name.
     */
    @TableField("mds_total")
    private Double MDSTotal;
    @TableField("aei_total")
    private Double AEITotal;
    @TableField("rte_total")
    private Double RTETotal;
    @TableField("mdsi_total")
    private Double MDSITotal;
}
