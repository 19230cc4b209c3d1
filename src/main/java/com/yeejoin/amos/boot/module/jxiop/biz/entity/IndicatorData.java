/*
 * Maps one raw reading without BaseEntity fields. Its value is text, which calculate parses with
 * Double.parseDouble.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("indicator_data")
public class IndicatorData {
    private String stationCode;
    private String address;
    private String value;
    private String createdTime;
}
