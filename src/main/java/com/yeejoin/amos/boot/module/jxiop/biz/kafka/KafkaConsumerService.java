/*
 * Consumes four Kafka topics in batches and, for each record, reads stored point readings through
 * IndicatorDataMapper, posts them to an HTTP analysis service and saves the returned result on the
 * record's entity. Two listeners handle correlation between an analysis point and a process point,
 * for fan and PV; they post two equal-length series to baseUrlXGX and store a coefficient. The
 * other two handle condition division of a single point, posting one series to baseUrlGKHF and
 * storing an interval string. Every listener spreads its batch over the shared ten-thread pool,
 * waits for all records, then acknowledges the batch. The query window, both URLs and two topic
 * names come from the statically imported constants.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.kafka;

import org.springframework.kafka.support.Acknowledgment;
import java.util.ArrayList;
import org.springframework.beans.factory.annotation.Autowired;
import java.util.concurrent.CompletableFuture;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.HashMap;
import cn.hutool.http.HttpUtil;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizFanPointProcessVariableClassificationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointVarCorrelation;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizFanPointVarCorrelationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizPvPointProcessVariableClassificationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointVarCorrelation;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl.IdxBizPvPointVarCorrelationServiceImpl;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IndicatorData;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IndicatorDataMapper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.springframework.kafka.annotation.KafkaListener;
import java.util.List;
import java.util.Optional;
import stubs.RedisUtils;
import org.springframework.stereotype.Service;
import lombok.extern.slf4j.Slf4j;

import static src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants.*;

@Slf4j
@Service
public class KafkaConsumerService {

    @Autowired
    private IndicatorDataMapper indicatorDataMapper;

    @Autowired
    RedisUtils redisUtils;
    @Autowired
    private IdxBizFanPointVarCorrelationServiceImpl idxBizFanPointVarCorrelationService;
    @Autowired
    private IdxBizPvPointVarCorrelationServiceImpl idxBizPvPointVarCorrelationService;
    @Autowired
    IdxBizFanPointProcessVariableClassificationServiceImpl idxBizFanPointProcessVariableClassificationService;
    @Autowired
    IdxBizPvPointProcessVariableClassificationServiceImpl idxBizPvPointProcessVariableClassificationService;

    /**
     * Shared by all four listeners, so at most ten records are analysed at once across every topic
     * and extra tasks wait in the pool's queue. Listener threads block on join while these workers
     * run.
     */
    ExecutorService service = Executors.newFixedThreadPool(10);


    /**
     * Fan correlation listener. Each record becomes one async task on the shared pool. Records
     * that fail inside the try return false instead of throwing, so they are still acknowledged
     * with the rest of the batch and are not redelivered.
     */
    @KafkaListener(groupId = "US_MES_DATA_FAN", topics = kafkaTopicConsumer, containerFactory = "batchFactory")
    public void listenXGXFan(List<ConsumerRecord<String, String>> records, Acknowledgment ack) {
        CompletableFuture[] completableFutures = records.stream()
                .map(record -> CompletableFuture.supplyAsync(() -> consumerRecords(record), service))
                .toArray(CompletableFuture[]::new);
        // Blocks the listener thread until every record in the batch has finished. The boolean
        // results are not inspected, so acknowledgement does not depend on how many succeeded.
        CompletableFuture.allOf(completableFutures).join();
        ack.acknowledge();//只有调用ack.acknowledge()之后，offset才会向后移
    }

    /**
     * Returns true only once the coefficient has been saved. A null record value, or any exception
     * from the query through the save, returns false and persists nothing. The message JSON is
     * expected to carry both point addresses, and startTime and endTime bound the query.
     */
    boolean consumerRecords(ConsumerRecord<String, String> record) {
        Optional<?> kafkaMessage = Optional.ofNullable(record.value());
        if (kafkaMessage.isPresent()) {
            IdxBizFanPointVarCorrelation fanPointVarCorrelation = JSON.parseObject(record.value(), IdxBizFanPointVarCorrelation.class);
            try {
                // One query returns readings for both addresses mixed together; they are separated
                // below by address.
                List<IndicatorData> tdengineData = indicatorDataMapper.selectDataByAddressAndtime(fanPointVarCorrelation.getAnalysisIndexAddress(), fanPointVarCorrelation.getProcessIndexAddress(), startTime, endTime);
                // 按测点地址拆分为分析变量与过程变量两组数据
                List<Double> data1 = new ArrayList<>();
                List<Double> data2 = new ArrayList<>();
                tdengineData.forEach(indicatorData -> {
                    // Rows matching the analysis address go to data1 and every other row goes to
                    // data2. If both addresses are equal, everything lands in data1 and data2
                    // stays empty. A value that is not numeric makes parseDouble throw, which ends
                    // in the catch.
                    if (fanPointVarCorrelation.getAnalysisIndexAddress().equals(indicatorData.getAddress())) {
                        data1.add(Double.parseDouble(indicatorData.getValue()));
                    } else {
                        data2.add(Double.parseDouble(indicatorData.getValue()));
                    }
                });
                // 两组数据长度需一致
                Integer minSize = Math.min(data1.size(), data2.size());

                HashMap<String, Object> requestMap = new HashMap<>();
                // Both series are cut to the shorter length. For example, 5 analysis readings and
                // 3 process readings send the first 3 of each; if either series is empty, two
                // empty lists are sent.
                requestMap.put("data1", data1.subList(0, minSize));
                requestMap.put("data2", data2.subList(0, minSize));
                // The reply is parsed as JSON whose data field holds the coefficient. An HTTP
                // failure or a reply that is not JSON lands in the catch.
                String response = HttpUtil.post(baseUrlXGX, JSON.toJSONString(requestMap));
                JSONObject jsonObject = JSON.parseObject(response);
                log.info("风机相关性分析结果：{}", response);

                // getDoubleValue gives 0 when data is absent, so such a reply is stored as
                // coefficient 0.
                fanPointVarCorrelation.setCorrelationCoefficient(jsonObject.getDoubleValue("data"));
                // Stamps when this coefficient was computed.
                fanPointVarCorrelation.setRecDate(new Date());
                idxBizFanPointVarCorrelationService.saveOrUpdate(fanPointVarCorrelation);
                log.info("风机相关性分析完成：{}", fanPointVarCorrelation.getSequenceNbr());
                return true;
            } catch (Exception ex) {
                log.error("风机相关性分析异常！" + ex.toString());
            }
        }
        return false;
    }

    /**
     * PV counterpart of listenXGXFan, with the same batch, join and acknowledge order on its own
     * topic and consumer group.
     */
    @KafkaListener(groupId = "US_MES_DATA_PV", topics = kafkaTopicConsumerPv, containerFactory = "batchFactory")
    public void listenXGXPv(List<ConsumerRecord<String, String>> records, Acknowledgment ack) {
        CompletableFuture[] completableFutures = records.stream()
                .map(record -> CompletableFuture.supplyAsync(() -> consumerRecordsPv(record), service))
                .toArray(CompletableFuture[]::new);
        CompletableFuture.allOf(completableFutures).join();
        ack.acknowledge();//只有调用ack.acknowledge()之后，offset才会向后移
    }

    /**
     * Same steps as consumerRecords, but reads and saves the PV correlation entity; the same null,
     * parse and trimming cases apply.
     */
    boolean consumerRecordsPv(ConsumerRecord<String, String> record) {
        Optional<?> kafkaMessage = Optional.ofNullable(record.value());
        if (kafkaMessage.isPresent()) {
            IdxBizPvPointVarCorrelation pvPointVarCorrelation = JSON.parseObject(record.value(), IdxBizPvPointVarCorrelation.class);
            try {
                List<IndicatorData> tdengineData = indicatorDataMapper.selectDataByAddressAndtime(pvPointVarCorrelation.getAnalysisIndexAddress(), pvPointVarCorrelation.getProcessIndexAddress(), startTime, endTime);
                // 按测点地址拆分为分析变量与过程变量两组数据
                List<Double> data1 = new ArrayList<>();
                List<Double> data2 = new ArrayList<>();
                tdengineData.forEach(indicatorData -> {
                    if (pvPointVarCorrelation.getAnalysisIndexAddress().equals(indicatorData.getAddress())) {
                        data1.add(Double.parseDouble(indicatorData.getValue()));
                    } else {
                        data2.add(Double.parseDouble(indicatorData.getValue()));
                    }
                });
                // 两组数据长度需一致
                Integer minSize = Math.min(data1.size(), data2.size());

                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("data1", data1.subList(0, minSize));
                requestMap.put("data2", data2.subList(0, minSize));
                String response = HttpUtil.post(baseUrlXGX, JSON.toJSONString(requestMap));
                JSONObject jsonObject = JSON.parseObject(response);
                log.info("光伏相关性分析结果：{}", response);

                pvPointVarCorrelation.setCorrelationCoefficient(jsonObject.getDoubleValue("data"));
                pvPointVarCorrelation.setRecDate(new Date());
                idxBizPvPointVarCorrelationService.saveOrUpdate(pvPointVarCorrelation);
                log.info("光伏相关性分析完成：{}", pvPointVarCorrelation.getSequenceNbr());
                return true;
            } catch (Exception ex) {
                log.error("光伏相关性分析异常！" + ex.toString());
            }
        }
        return false;
    }

    /**
     * Fan condition-division listener. Its topic comes from a property placeholder and it uses
     * gkBatchFactory while sharing group US_MES_DATA_FAN with listenXGXFan. Acknowledgement again
     * waits for the whole batch to finish.
     */
    @KafkaListener(groupId = "US_MES_DATA_FAN", topics = "${kafkaTopicConsumer.US_MES_DATA_FAN}", containerFactory = "gkBatchFactory")
    public void listenGKHFFan(List<ConsumerRecord<String, String>> records, Acknowledgment ack) {
        CompletableFuture[] completableFutures = records.stream()
                .map(record -> CompletableFuture.supplyAsync(() -> consumerRecordsGKFXFan(record), service))
                .toArray(CompletableFuture[]::new);
        CompletableFuture.allOf(completableFutures).join();
        ack.acknowledge();//只有调用ack.acknowledge()之后，offset才会向后移
    }

    /**
     * Sends every reading of the one point address, in query order, as processVariable. No
     * trimming is needed because there is only one series. Returns true only after the save, and
     * false for a null value or any caught exception.
     */
    boolean consumerRecordsGKFXFan(ConsumerRecord<String, String> record) {
        Optional<?> kafkaMessage = Optional.ofNullable(record.value());
        if (kafkaMessage.isPresent()) {
            IdxBizFanPointProcessVariableClassification fanPointProcessVariable = JSON.parseObject(record.value(), IdxBizFanPointProcessVariableClassification.class);
            try {
                List<IndicatorData> tdengineData = indicatorDataMapper.selectDataByAddressAndtimeNew(fanPointProcessVariable.getIndexAddress(), startTime, endTime);
                List<Double> data = new ArrayList<>();
                // A reading that is not numeric throws here and skips the whole record.
                tdengineData.forEach(indicatorData -> data.add(Double.parseDouble(indicatorData.getValue())));

                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("processVariable", data);
                String response = HttpUtil.post(baseUrlGKHF, JSON.toJSONString(requestMap));
                JSONObject jsonObject = JSON.parseObject(response);
                log.info("风机工况划分结果：{}", response);

                // Stores the data field as a string. getString returns null when data is missing,
                // so the interval would then be saved as null.
                fanPointProcessVariable.setIntervalValue(jsonObject.getString("data"));
                // Stamps when this division result was produced.
                fanPointProcessVariable.setRecDate(new Date());
                idxBizFanPointProcessVariableClassificationService.saveOrUpdate(fanPointProcessVariable);
                log.info("风机工况划分完成：{}", fanPointProcessVariable.getSequenceNbr());
                return true;
            } catch (Exception ex) {
                log.error("风机工况划分异常！" + ex.toString());
            }
        }
        return false;
    }

    /**
     * PV counterpart of listenGKHFFan, on its own placeholder topic and group, with the same
     * join-then-acknowledge order.
     */
    @KafkaListener(groupId = "US_MES_DATA_PV", topics = "${kafkaTopicConsumer.US_MES_DATA_PV}", containerFactory = "gkBatchFactory")
    public void listenGKHFPv(List<ConsumerRecord<String, String>> records, Acknowledgment ack) {
        CompletableFuture[] completableFutures = records.stream()
                .map(record -> CompletableFuture.supplyAsync(() -> consumerRecordsGKFXPv(record), service))
                .toArray(CompletableFuture[]::new);
        CompletableFuture.allOf(completableFutures).join();
        ack.acknowledge();//只有调用ack.acknowledge()之后，offset才会向后移
    }

    /**
     * Same steps as consumerRecordsGKFXFan, but reads and saves the PV classification entity.
     */
    boolean consumerRecordsGKFXPv(ConsumerRecord<String, String> record) {
        Optional<?> kafkaMessage = Optional.ofNullable(record.value());
        if (kafkaMessage.isPresent()) {
            IdxBizPvPointProcessVariableClassification pvPointProcessVariable = JSON.parseObject(record.value(), IdxBizPvPointProcessVariableClassification.class);
            try {
                List<IndicatorData> tdengineData = indicatorDataMapper.selectDataByAddressAndtimeNew(pvPointProcessVariable.getIndexAddress(), startTime, endTime);
                List<Double> data = new ArrayList<>();
                tdengineData.forEach(indicatorData -> data.add(Double.parseDouble(indicatorData.getValue())));

                HashMap<String, Object> requestMap = new HashMap<>();
                requestMap.put("processVariable", data);
                String response = HttpUtil.post(baseUrlGKHF, JSON.toJSONString(requestMap));
                JSONObject jsonObject = JSON.parseObject(response);
                log.info("光伏工况划分结果：{}", response);

                pvPointProcessVariable.setIntervalValue(jsonObject.getString("data"));
                pvPointProcessVariable.setRecDate(new Date());
                idxBizPvPointProcessVariableClassificationService.saveOrUpdate(pvPointProcessVariable);
                log.info("光伏工况划分完成：{}", pvPointProcessVariable.getSequenceNbr());
                return true;
            } catch (Exception ex) {
                log.error("光伏工况划分异常！" + ex.toString());
            }
        }
        return false;
    }

}
