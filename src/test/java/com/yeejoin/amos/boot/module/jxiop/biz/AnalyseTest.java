/*
 * Abstract base for the module's Spring Boot tests. It supplies MockMvc and JdbcTemplate, plus
 * helpers that empty tables, poll for work done on other threads and seed raw readings.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.web.servlet.MockMvc;

import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The module as it starts, on the test database, with an embedded Kafka broker.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:mariadb://localhost:3306/jxiop_analyse_test",
        "logging.level.org.apache=WARN", "logging.level.kafka=WARN", "logging.level.state.change.logger=WARN"})
@AutoConfigureMockMvc
@EmbeddedKafka(bootstrapServersProperty = "spring.kafka.bootstrap-servers")
public abstract class AnalyseTest {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    // Deletes all rows but keeps each table in place.
    protected void clear(String... tables) {
        for (String table : tables) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
    }

    /**
     * Waits up to 30 seconds for work done on other threads.
     */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once more after the loop, so a condition that becomes true
        // during the last sleep still passes.
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            Thread.sleep(500);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected void insertIndicatorData(String address, String createdTime, double... values) {
        for (int i = 0; i < values.length; i++) {
            // Value i is stamped createdTime plus i minutes at station S1 and stored as
            // String.valueOf text, so 2 becomes 2.0.
            jdbcTemplate.update("INSERT INTO indicator_data (station_code, address, value, created_time) VALUES ('S1', ?, ?, ? + INTERVAL ? MINUTE)",
                    address, String.valueOf(values[i]), createdTime, i);
        }
    }
}
