/*
 * Maps one station with its code, name and area name. The area health test expects stations to be
 * grouped by areaName.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("station_basic")
public class StationBasic extends BaseEntity {
    private String stationCode;
    private String stationName;
    private String areaName;
}
