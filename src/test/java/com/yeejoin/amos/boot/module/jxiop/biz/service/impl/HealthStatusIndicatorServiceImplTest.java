package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.util.ReflectionTestUtils;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Runs the private minute job of HealthStatusIndicatorServiceImpl through reflection and checks
 * the score it stores in a Redis sorted set for each train. Rows stamped with the previous whole
 * minute supply each train's MDS, AEI, RTE and MDSI values. The expected score weights these 0.4,
 * 0.3, 0.2 and 0.1, averaging the duplicate MDS rows. The other five jobs are then run only to
 * confirm they finish without throwing.
 */
class HealthStatusIndicatorServiceImplTest extends AnalyseTest {

    @Autowired
    HealthStatusIndicatorServiceImpl healthStatusIndicatorService;
    @Autowired
    StringRedisTemplate stringRedisTemplate;

    @Test
    void minuteJobPutsWeightedValuePerTrainIntoItsSortedSet() {
        clear("idx_biz_pv_health_index");
        // One minute back, with the seconds forced to 00: at 10:15:42 this gives 10:14:00, the
        // minute the job is expected to read.
        String previousMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(new Date(System.currentTimeMillis() - 60 * 1000L));
        String insert = "INSERT INTO idx_biz_pv_health_index (sequence_nbr, type, time, send_train_code, collect_item, mds_total, aei_total, rte_total, mdsi_total) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
        // Running key for every inserted row, since sequence_nbr is set explicitly in the insert.
        long id = 1;
        for (String train : new String[]{"T1", "T2"}) {
            // All of T2's values are 20 below T1's.
            double base = train.equals("T1") ? 80 : 60;
            jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, train, "MDS_TOTAL", base, null, null, null);
            // A second MDS row in the same minute, averaged with the first.
            jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, train, "MDS_TOTAL", base + 10, null, null, null);
            jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, train, "AEI_TOTAL", null, base, null, null);
            jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, train, "RTE_TOTAL", null, null, base - 10, null);
            jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, train, "MDSI_TOTAL", null, null, null, base - 20);
            // Old members would stay in the sorted set, so each key is emptied before the job
            // runs.
            stringRedisTemplate.delete(Constants.HEALTH_TOPN_INIT_PREFIX + train);
        }
        // an hour-type row in the same minute is not read by the minute job
        jdbcTemplate.update(insert, id++, Constants.TYPE_DETECTION_CYCLE_HOUR, previousMinute, "T1", "MDS_TOTAL", 0, null, null, null);
        // a train lacking three of the four collect items is skipped, and the other trains are still scored
        jdbcTemplate.update(insert, id, Constants.TYPE_DETECTION_CYCLE_MINUTE, previousMinute, "T0", "MDS_TOTAL", 50, null, null, null);
        stringRedisTemplate.delete(Constants.HEALTH_TOPN_INIT_PREFIX + "T0");

        // The job is private, so it is called through reflection.
        ReflectionTestUtils.invokeMethod(healthStatusIndicatorService, "healthWarningMinuteGF");

        // 0.4 × (80 + 90) / 2 + 0.3 × 80 + 0.2 × 70 + 0.1 × 60 = 78; for T2 each value is 20 lower: 58
        assertEquals(Set.of("78.0"), stringRedisTemplate.opsForZSet().range(Constants.HEALTH_TOPN_INIT_PREFIX + "T1", 0, -1));
        assertEquals(Set.of(), stringRedisTemplate.opsForZSet().range(Constants.HEALTH_TOPN_INIT_PREFIX + "T0", 0, -1));
        // T2 works out as 0.4 × 65 + 0.3 × 60 + 0.2 × 50 + 0.1 × 40 = 26 + 18 + 10 + 4 = 58.
        assertEquals(Set.of("58.0"), stringRedisTemplate.opsForZSet().range(Constants.HEALTH_TOPN_INIT_PREFIX + "T2", 0, -1));
        // These jobs get no assertions; the test only needs each to return without an exception.
        for (String job : new String[]{"healthWarningHourGF", "healthWarningDayGF", "healthWarningMinute", "healthWarningHour", "healthWarningDay"}) {
            ReflectionTestUtils.invokeMethod(healthStatusIndicatorService, job);
        }
    }
}
