package stubs;

import org.influxdb.dto.QueryResult;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the framework's InfluxDB result helper: turns a series into rows.
 */
@Component
public class InfluxdbUtil {

    /**
     * One map a row, column name to value, with the series' tags.
     */
    public List<Map<String, Object>> toRows(QueryResult.Series series) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Object> values : series.getValues()) {
            Map<String, Object> row = new HashMap<>();
            if (series.getTags() != null) {
                row.putAll(series.getTags());
            }
            for (int i = 0; i < series.getColumns().size(); i++) {
                row.put(series.getColumns().get(i), values.get(i));
            }
            rows.add(row);
        }
        return rows;
    }
}
