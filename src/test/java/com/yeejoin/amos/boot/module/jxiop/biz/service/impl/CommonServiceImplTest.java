/*
 * Tests the health index calculation that CommonServiceImpl runs for dates placed on its fan and
 * PV queues. Classification rows give each index address an interval, indicator data supplies the
 * values, and after a date is queued the test waits for rows in the fan and PV health index
 * tables. A second test feeds an empty interval to make both calculations fail and checks that
 * each failure is logged. It then checks that Consumer and ConsumerPv threads end when
 * interrupted.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class CommonServiceImplTest extends AnalyseTest {

    @Autowired
    CommonServiceImpl commonService;

    /**
     * Puts the same date on both queues; the items carry nothing but the date.
     */
    private void queueDate(String date) throws InterruptedException {
        IdxBizFanPointProcessVariableClassification fanItem = new IdxBizFanPointProcessVariableClassification();
        fanItem.setDate(date);
        commonService.fanQueue.put(fanItem);
        IdxBizPvPointProcessVariableClassification pvItem = new IdxBizPvPointProcessVariableClassification();
        pvItem.setDate(date);
        commonService.pvQueue.put(pvItem);
    }

    @Test
    void queuedDatesGiveHealthIndexRows() throws Exception {
        clear("indicator_data", "idx_biz_fan_point_process_variable_classification", "idx_biz_pv_point_process_variable_classification",
                "idx_biz_fan_health_index", "idx_biz_pv_health_index");
        // Both tables get the same three rows: H1 and H2 with intervals, and a second H1 row with
        // no interval.
        for (String table : new String[]{"idx_biz_fan_point_process_variable_classification", "idx_biz_pv_point_process_variable_classification"}) {
            String insert = "INSERT INTO " + table + " (sequence_nbr, station_code, equipment_code, sub_system, point_name, index_address, interval_value) VALUES (?, 'S1', 'F1', '齿轮箱', '油温', ?, ?)";
            jdbcTemplate.update(insert, 1, "H1", "[1.0,2.0,3.0,4.0,5.0]");
            jdbcTemplate.update(insert, 2, "H2", "[1.0,2.0,3.0,4.0,5.0]");
            jdbcTemplate.update(insert, 3, "H1", null);
        }
        // Only H1 has values on the queued day, since H2 has data only on the following day. So
        // exactly one health index row per table is expected.
        insertIndicatorData("H1", "2020-03-01 00:00:00", 0, 1, 3, 5, 6);
        insertIndicatorData("H1", "2020-03-02 00:00:00", 3);
        insertIndicatorData("H2", "2020-03-02 00:00:00", 3);

        queueDate("2020-03-01");

        for (String table : new String[]{"idx_biz_fan_health_index", "idx_biz_pv_health_index"}) {
            // Rows are written by another thread, so the test waits for the first one.
            await(() -> jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table, Integer.class) > 0);
            // The pause lets any further rows be written first. The exact-list check below can
            // then catch extra rows from H2 or from the row without an interval.
            Thread.sleep(1500);
            List<Map<String, Object>> rows = jdbcTemplate.queryForList("SELECT station_code, equipment_code, sub_system, point_name, index_address, health_index, analysis_time FROM " + table);
            assertEquals(List.of(Map.of("station_code", "S1", "equipment_code", "F1", "sub_system", "齿轮箱", "point_name", "油温",
                    "index_address", "H1", "health_index", 60.0, "analysis_time", "2020-03-01")), rows);
        }
    }

    @Test
    @ExtendWith(OutputCaptureExtension.class)
    void consumersLogAFailedCalculationAndStopWhenInterrupted(CapturedOutput output) throws Exception {
        clear("indicator_data", "idx_biz_fan_point_process_variable_classification", "idx_biz_pv_point_process_variable_classification");
        for (String table : new String[]{"idx_biz_fan_point_process_variable_classification", "idx_biz_pv_point_process_variable_classification"}) {
            // An empty interval list leaves nothing to calculate with, which the test expects to
            // end in the logged error for both tables.
            jdbcTemplate.update("INSERT INTO " + table + " (sequence_nbr, index_address, interval_value) VALUES (1, 'H1', '[]')");
        }
        insertIndicatorData("H1", "2020-03-05 00:00:00", 3);
        queueDate("2020-03-05");
        // Both the fan and the PV error messages must appear in the captured output.
        await(() -> output.getOut().contains("风机健康指数计算异常！") && output.getOut().contains("光伏健康指数计算异常！"));

        // These are fresh consumers on empty queues, so there is nothing to take and only the
        // interrupt can end each thread. A thread still alive after five seconds fails the test.
        for (Runnable consumer : new Runnable[]{new Consumer(new LinkedBlockingQueue<>(), commonService),
                new ConsumerPv(new LinkedBlockingQueue<>(), commonService, null, null)}) {
            Thread thread = new Thread(consumer);
            thread.start();
            thread.interrupt();
            thread.join(5000);
            assertFalse(thread.isAlive());
        }
    }
}
