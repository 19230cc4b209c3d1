/*
 * Writes three points to a local InfluxDB and compares what three InfluxDButils queries map onto
 * Point. Grouping by equipment splits the data into an E1 series with two rows and an E2 series
 * with one. getListData returns only the first series, getListData1 returns every series, and
 * getListDataAll returns every series of every statement in the query string, in order.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.utils;

import cn.hutool.http.HttpUtil;
import lombok.Data;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

class InfluxDButilsTest extends AnalyseTest {

    @Autowired
    InfluxDButils influxDButils;

    /**
     * Row values land here by name. In grouped results, equipment comes from the series tag; in
     * the ungrouped statement, it comes from the selected column.
     */
    @Data
    public static class Point {
        private String time;
        private String equipment;
        private Double value;
    }

    @Test
    void rowsOfTheFirstSeriesOfEverySeriesAndOfEveryStatement() {
        // Line protocol with second precision: the timestamps are seconds since the epoch, and the
        // two E1 points are 60 apart, matching the times expected below.
        HttpUtil.post("http://localhost:8086/write?db=jxiop_analyse&precision=s",
                "health_test,equipment=E1 value=1 1767225600\nhealth_test,equipment=E1 value=2 1767225660\nhealth_test,equipment=E2 value=3 1767225600");
        String grouped = "SELECT value FROM health_test GROUP BY equipment";

        assertEquals(List.of("E1 2026-01-01T00:00:00Z 1.0", "E1 2026-01-01T00:01:00Z 2.0"), describe(influxDButils.getListData(grouped, Point.class)));
        assertEquals(List.of("E1 2026-01-01T00:00:00Z 1.0", "E1 2026-01-01T00:01:00Z 2.0", "E2 2026-01-01T00:00:00Z 3.0"),
                describe(influxDButils.getListData1(grouped, Point.class)));
        // The first statement yields E2 alone, then the grouped statement adds E1 and E2 again.
        assertEquals(List.of("E2 2026-01-01T00:00:00Z 3.0", "E1 2026-01-01T00:00:00Z 1.0", "E1 2026-01-01T00:01:00Z 2.0", "E2 2026-01-01T00:00:00Z 3.0"),
                describe(influxDButils.getListDataAll("SELECT value, equipment FROM health_test WHERE equipment = 'E2'; " + grouped, Point.class)));
    }

    private List<String> describe(List<Point> points) {
        return points.stream().map(point -> point.getEquipment() + " " + point.getTime() + " " + point.getValue()).collect(Collectors.toList());
    }
}
