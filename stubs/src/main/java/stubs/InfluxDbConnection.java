package stubs;

import org.influxdb.InfluxDB;
import org.influxdb.InfluxDBFactory;
import org.influxdb.dto.Query;
import org.influxdb.dto.QueryResult;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the framework's InfluxDB connection, over the influxdb-java client.
 */
@Component
public class InfluxDbConnection {

    private final InfluxDB influxDB;
    private final String database;

    public InfluxDbConnection(@Value("${spring.influx.url}") String url, @Value("${spring.influx.user}") String user,
                              @Value("${spring.influx.password}") String password, @Value("${spring.influx.database}") String database) {
        this.influxDB = InfluxDBFactory.connect(url, user, password);
        this.database = database;
    }

    public QueryResult query(String influxQl) {
        return influxDB.query(new Query(influxQl, database));
    }
}
