/*
 * Maps a measuring point together with its interval boundaries. Queue items reuse this type with
 * only the non-column date set.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_fan_point_process_variable_classification")
public class IdxBizFanPointProcessVariableClassification extends BaseEntity {
    private String stationCode;
    private String equipmentCode;
    private String subSystem;
    private String pointName;
    private String indexAddress;
    /**
     * Holds a JSON number array, of which calculate uses only the smallest and largest entries.
     */
    private String intervalValue;
    /**
     * 待计算数据的日期，非表字段
     */
    @TableField(exist = false)
    private String date;
}
