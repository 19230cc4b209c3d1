/*
 * Adds time-ordered reading queries to BaseMapper for raw indicator rows. They select by one or
 * two addresses within a time range, or return a point's rows from the start of its latest day.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IndicatorData;

import java.util.List;

public interface IndicatorDataMapper extends BaseMapper<IndicatorData> {

    /**
     * BETWEEN includes both endpoints, and the rows of the two addresses come back interleaved by
     * time.
     */
    @Select("SELECT * FROM indicator_data WHERE address IN (#{address1}, #{address2}) AND created_time BETWEEN #{startTime} AND #{endTime} ORDER BY created_time")
    List<IndicatorData> selectDataByAddressAndtime(@Param("address1") String address1, @Param("address2") String address2,
                                                   @Param("startTime") String startTime, @Param("endTime") String endTime);

    @Select("SELECT * FROM indicator_data WHERE address = #{address} AND created_time BETWEEN #{startTime} AND #{endTime} ORDER BY created_time")
    List<IndicatorData> selectDataByAddressAndtimeNew(@Param("address") String address, @Param("startTime") String startTime, @Param("endTime") String endTime);

    /**
     * 测点自最新数据所在日零点起的数据
     */
    @Select("SELECT * FROM indicator_data WHERE station_code = #{stationCode} AND address = #{address} AND created_time >= "
            + "(SELECT DATE(MAX(created_time)) FROM indicator_data WHERE station_code = #{stationCode} AND address = #{address}) ORDER BY created_time")
    List<IndicatorData> selectTrendByAddress(@Param("stationCode") String stationCode, @Param("address") String address);
}
