package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The module as it starts, on the test database, with an embedded Kafka broker.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/jxiop_analyse_test")
@AutoConfigureMockMvc
@EmbeddedKafka(bootstrapServersProperty = "spring.kafka.bootstrap-servers")
public abstract class AnalyseTest {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbcTemplate;

    protected void clear(String... tables) {
        for (String table : tables) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
    }
}
