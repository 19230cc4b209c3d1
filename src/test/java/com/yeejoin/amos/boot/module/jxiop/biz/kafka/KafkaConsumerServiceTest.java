/*
 * Checks the asynchronous Kafka consumers that fill in analysis results. Each test saves rows
 * first, sends a message naming each row to its topic, then polls the database until the consumer
 * has written the result. The indicator data set up before each test gives A1 the values 1, 2, 3,
 * 4 and P1 the values 2, 4, 5, 9, and both the correlation coefficient and the five quartile
 * boundaries are computed from these. The third test sends an empty message and uses the consumer
 * group's committed offset to learn that the message was handled.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.kafka;

import com.alibaba.fastjson.JSON;
import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.consumer.OffsetAndMetadata;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaAdmin;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.AnalyseTest;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointVarCorrelation;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointVarCorrelation;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizFanPointProcessVariableClassificationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizFanPointVarCorrelationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizPvPointProcessVariableClassificationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizPvPointVarCorrelationServiceImpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants.kafkaTopicConsumer;
import static src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants.kafkaTopicConsumerPv;

class KafkaConsumerServiceTest extends AnalyseTest {

    @Autowired
    KafkaProducerService kafkaProducerService;
    /**
     * Its configuration properties build the AdminClient that reads committed offsets.
     */
    @Autowired
    KafkaAdmin kafkaAdmin;
    @Autowired
    IdxBizFanPointVarCorrelationServiceImpl fanCorrelationService;
    @Autowired
    IdxBizPvPointVarCorrelationServiceImpl pvCorrelationService;
    @Autowired
    IdxBizFanPointProcessVariableClassificationServiceImpl fanClassificationService;
    @Autowired
    IdxBizPvPointProcessVariableClassificationServiceImpl pvClassificationService;

    /**
     * Tables are emptied before every test, so each test sees only these indicator rows and its
     * own saved rows.
     */
    @BeforeEach
    void indicatorDataInTheWindow() {
        clear("indicator_data", "idx_biz_fan_point_var_correlation", "idx_biz_pv_point_var_correlation",
                "idx_biz_fan_point_process_variable_classification", "idx_biz_pv_point_process_variable_classification");
        insertIndicatorData("A1", "2023-10-02 00:00:00", 1, 2, 3, 4);
        insertIndicatorData("P1", "2023-10-02 00:00:00", 2, 4, 5, 9);
        // outside the analysis window
        insertIndicatorData("P1", "2023-11-02 00:00:00", 100);
    }

    @Test
    void correlationRowsGetThePearsonCoefficient() throws Exception {
        IdxBizFanPointVarCorrelation fan = new IdxBizFanPointVarCorrelation();
        fan.setAnalysisIndexAddress("A1");
        fan.setProcessIndexAddress("P1");
        // Saving assigns the sequence number that the message carries and that the assertions
        // later look up.
        fanCorrelationService.save(fan);
        IdxBizPvPointVarCorrelation pv = new IdxBizPvPointVarCorrelation();
        pv.setAnalysisIndexAddress("P1");
        pv.setProcessIndexAddress("A1");
        pvCorrelationService.save(pv);

        // The messages are serialized after saving, so they contain the assigned ids.
        kafkaProducerService.sendMessageAsync(kafkaTopicConsumer, JSON.toJSONString(fan));
        kafkaProducerService.sendMessageAsync(kafkaTopicConsumerPv, JSON.toJSONString(pv));

        // The consumer works on another thread, so the row is polled until the coefficient
        // appears. The PV row pairs P1 with A1, the reverse of the fan row, and Pearson's
        // coefficient is symmetric, so both rows expect the same value.
        await(() -> pvCorrelationService.getById(pv.getSequenceNbr()).getCorrelationCoefficient() != null);
        // Worked value: the means are 2.5 and 5 and the products of deviations sum to 11. The
        // squared deviations sum to 5 and 26, so r = 11 / √(5 × 26) = 11 / √130, about 0.965.
        assertEquals(11 / Math.sqrt(130), pvCorrelationService.getById(pv.getSequenceNbr()).getCorrelationCoefficient(), 1e-9);
        await(() -> fanCorrelationService.getById(fan.getSequenceNbr()).getCorrelationCoefficient() != null);
        assertEquals(11 / Math.sqrt(130), fanCorrelationService.getById(fan.getSequenceNbr()).getCorrelationCoefficient(), 1e-9);
    }

    @Test
    void classificationRowsGetTheQuartileBoundaries() throws Exception {
        IdxBizFanPointProcessVariableClassification fan = new IdxBizFanPointProcessVariableClassification();
        fan.setIndexAddress("A1");
        fanClassificationService.save(fan);
        IdxBizPvPointProcessVariableClassification pv = new IdxBizPvPointProcessVariableClassification();
        pv.setIndexAddress("P1");
        pvClassificationService.save(pv);

        kafkaProducerService.sendMessageAsync("US_MES_DATA_FAN_GKHF", JSON.toJSONString(fan));
        kafkaProducerService.sendMessageAsync("US_MES_DATA_PV_GKHF", JSON.toJSONString(pv));

        await(() -> fanClassificationService.getById(fan.getSequenceNbr()).getIntervalValue() != null);
        // A1 sorted is 1, 2, 3, 4: quartile positions 0.75, 1.5 and 2.25 interpolate to 1.75, 2.5
        // and 3.25, with the minimum and maximum at the ends.
        assertEquals("[1.0,1.75,2.5,3.25,4.0]", fanClassificationService.getById(fan.getSequenceNbr()).getIntervalValue());
        await(() -> pvClassificationService.getById(pv.getSequenceNbr()).getIntervalValue() != null);
        // For P1 the same positions give 2 + 0.75 × 2 = 3.5, then 4.5, then 5 + 0.25 × 4 = 6.0. If
        // the November value of 100 were read, it would become the maximum instead of 9.
        assertEquals("[2.0,3.5,4.5,6.0,9.0]", pvClassificationService.getById(pv.getSequenceNbr()).getIntervalValue());
    }

    @Test
    void emptyMessageIsAcknowledgedAndChangesNothing() throws Exception {
        IdxBizFanPointVarCorrelation fan = new IdxBizFanPointVarCorrelation();
        fan.setAnalysisIndexAddress("A1");
        fanCorrelationService.save(fan);
        // A null payload must be acknowledged by the consumer without touching the saved row.
        kafkaProducerService.sendMessageAsync(kafkaTopicConsumer, null);

        try (AdminClient admin = AdminClient.create(kafkaAdmin.getConfigurationProperties())) {
            // An empty message leaves no database change to poll for. Completion is therefore
            // detected when the consumer group's committed offset on the topic reaches at least
            // one.
            await(() -> committed(admin) >= 1);
        }
        // The row keeps a null coefficient, and no extra row was inserted.
        assertNull(fanCorrelationService.getById(fan.getSequenceNbr()).getCorrelationCoefficient());
        assertEquals(1, fanCorrelationService.count());
    }

    /**
     * Sums the committed offsets of every partition of the fan topic for the US_MES_DATA_FAN
     * group.
     */
    private long committed(AdminClient admin) {
        try {
            return admin.listConsumerGroupOffsets("US_MES_DATA_FAN").partitionsToOffsetAndMetadata().get().entrySet().stream()
                    .filter(entry -> entry.getKey().topic().equals(kafkaTopicConsumer))
                    .mapToLong(entry -> entry.getValue().offset()).sum();
        } catch (Exception e) {
            // Any failure while reading offsets counts as zero, so await keeps polling instead of
            // failing the test.
            return 0;
        }
    }
}
