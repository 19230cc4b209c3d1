/*
 * Scores each measuring point by the percentage of its readings that lie between the smallest and
 * largest of its interval boundaries, inserting one health index row per point on each call. Fan
 * and PV share the generic calculate method, and calculation and calculationPv only pick the
 * source rows, the target mapper and the row type. queueYesterday feeds date-only items into the
 * two queues, which startConsumers hands to Consumer and ConsumerPv running on daemon threads.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanHealthIndex;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvHealthIndex;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IndicatorData;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanHealthIndexMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanPointProcessVariableClassificationMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvHealthIndexMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvPointProcessVariableClassificationMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IndicatorDataMapper;

import javax.annotation.PostConstruct;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Supplier;

/**
 * 健康指数计算：按日期排队，由 Consumer / ConsumerPv 线程取出计算
 */
@Slf4j
@Service
public class CommonServiceImpl {

    /**
     * Both queues are unbounded, so add never blocks or fails for lack of capacity.
     */
    final BlockingQueue<IdxBizFanPointProcessVariableClassification> fanQueue = new LinkedBlockingQueue<>();
    final BlockingQueue<IdxBizPvPointProcessVariableClassification> pvQueue = new LinkedBlockingQueue<>();

    @Autowired
    IdxBizFanPointProcessVariableClassificationMapper idxBizFanPointProcessVariableClassificationMapper;
    @Autowired
    IdxBizPvPointProcessVariableClassificationMapper idxBizPvPointProcessVariableClassificationMapper;
    @Autowired
    IdxBizFanHealthIndexMapper idxBizFanHealthIndexMapper;
    @Autowired
    IdxBizPvHealthIndexMapper idxBizPvHealthIndexMapper;
    @Autowired
    IndicatorDataMapper indicatorDataMapper;

    /**
     * Runs after injection, so the mappers are already set when the consumers receive this
     * service.
     */
    @PostConstruct
    void startConsumers() {
        startDaemon(new Consumer(fanQueue, this));
        startDaemon(new ConsumerPv(pvQueue, this, null, null));
    }

    /**
     * Daemon threads do not keep the JVM running at shutdown.
     */
    private void startDaemon(Runnable consumer) {
        Thread thread = new Thread(consumer);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 每天将前一天的日期放入风机与光伏计算队列
     */
    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD_DAY)
    public void queueYesterday() {
        // A fixedRate with no initial delay fires at startup and then every 86,400,000 ms from
        // that point, not at midnight. toDateStr gives the date in yyyy-MM-dd form.
        String yesterday = DateUtil.yesterday().toDateStr();
        IdxBizFanPointProcessVariableClassification fan = new IdxBizFanPointProcessVariableClassification();
        fan.setDate(yesterday);
        fanQueue.add(fan);
        IdxBizPvPointProcessVariableClassification pv = new IdxBizPvPointProcessVariableClassification();
        pv.setDate(yesterday);
        pvQueue.add(pv);
    }

    /**
     * selectList(null) loads every classification row. Pass plain dates here, because calculate
     * appends the clock times itself.
     */
    public void calculation(String startTime, String endTime) {
        calculate(idxBizFanPointProcessVariableClassificationMapper.selectList(null), idxBizFanHealthIndexMapper, IdxBizFanHealthIndex::new, startTime, endTime);
    }

    public void calculationPv(String startTime, String endTime) {
        calculate(idxBizPvPointProcessVariableClassificationMapper.selectList(null), idxBizPvHealthIndexMapper, IdxBizPvHealthIndex::new, startTime, endTime);
    }

    /**
     * 健康指数 = 区间内（最低至最高工况边界）数据占比 × 100，每个测点一条
     */
    private <T extends IdxBizFanHealthIndex> void calculate(List<? extends IdxBizFanPointProcessVariableClassification> classifications,
                                                            BaseMapper<T> healthIndexMapper, Supplier<T> healthIndexOf, String startTime, String endTime) {
        for (IdxBizFanPointProcessVariableClassification classification : classifications) {
            // Points that have no boundaries are skipped.
            if (classification.getIntervalValue() == null) {
                continue;
            }
            // Appending 00:00:00 and 23:59:59 turns both dates into whole, inclusive days.
            List<IndicatorData> data = indicatorDataMapper.selectDataByAddressAndtimeNew(classification.getIndexAddress(), startTime + " 00:00:00", endTime + " 23:59:59");
            // Skipping empty results also keeps data.size() from being zero in the division below.
            if (data.isEmpty()) {
                continue;
            }
            // Only the extreme entries matter, so [2, 5, 3] gives the window 2 to 5. An empty
            // array makes Collections.min throw.
            List<Double> boundaries = JSON.parseArray(classification.getIntervalValue(), Double.class);
            double lowest = Collections.min(boundaries);
            double highest = Collections.max(boundaries);
            // Both ends of the window count as inside. Text that is not a number makes parseDouble
            // throw, which stops the loop before the remaining points.
            long within = data.stream().mapToDouble(indicatorData -> Double.parseDouble(indicatorData.getValue()))
                    .filter(value -> value >= lowest && value <= highest).count();
            T healthIndex = healthIndexOf.get();
            // Copies same-named fields such as stationCode and indexAddress, but leaves out
            // sequenceNbr and recDate so the classification's key and date are not carried over.
            BeanUtil.copyProperties(classification, healthIndex, "sequenceNbr", "recDate");
            // Readings 1, 2, 4 and 6 in the window 2 to 5 give 100.0 * 2 / 4 = 50.0. The 100.0
            // factor keeps the division in floating point.
            healthIndex.setHealthIndex(100.0 * within / data.size());
            // Stores the end date as passed, without the appended time. Repeated calls add further
            // rows rather than replacing any.
            healthIndex.setAnalysisTime(endTime);
            healthIndexMapper.insert(healthIndex);
            log.info("健康指数计算完成：{} {}", classification.getIndexAddress(), healthIndex.getHealthIndex());
        }
    }
}
