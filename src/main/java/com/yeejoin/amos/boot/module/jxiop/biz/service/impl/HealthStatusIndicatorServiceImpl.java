/*
 * Runs six methods on Spring's fixed-rate scheduler, each reading photovoltaic health-index rows
 * for the previous minute, hour or day through IdxBizPvHealthIndexMapper. The minute job ending in
 * GF groups the rows by send train code and averages four collect items per group. It weights
 * those averages into one health value and records it in a Redis sorted set for each code.
 * healthWarningMinute builds a warning record per group and keeps a repeat count in Redis across
 * runs. Once the count reaches the minute threshold, it inserts the record through
 * IdxBizPvWarningRecordMapper. The thresholds come from app.healthValue properties, with defaults.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.constants.Constants;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanHealthIndexMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizFanWarningRecordMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvBaseLineRevision;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvHealthIndex;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvHealthIndexMapper;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvWarningRecord;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.mapper.IdxBizPvWarningRecordMapper;
import stubs.RedisUtils;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.beans.factory.annotation.Value;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 发电机组接口实现类
 *
 */
@Service
@SuppressWarnings("all")
public class HealthStatusIndicatorServiceImpl {

    //转速健康指数预警值
    @Value("${app.healthValue.warn:80}")
    Double healthValueWarn;
    //风险
    @Value("${app.healthValue.risk:70}")
    Double healthValueRisk;
    //预警
    @Value("${app.healthValue.notice:60}")
    Double healthValueNotice;
    //天计数
    @Value("${app.healthValue.dayCount:3}")
    long healthValueDayCount;
    //小时计数
    @Value("${app.healthValue.hourCount:3}")
    long healthValueHourCount;
    //分钟计数
    @Value("${app.healthValue.minCount:3}")
    long healthValueMinCount;

    /**
     * Redis holds the per-code sorted sets and the warning records whose counts carry from one
     * scheduled run to the next.
     */
    @Autowired
    private RedisUtils redisUtils;

    @Autowired
    IdxBizFanHealthIndexMapper idxBizFanHealthIndexMapper;

    @Autowired
    IdxBizFanWarningRecordMapper idxBizFanWarningRecordMapper;

    /**
     * All rows read in this class come from this mapper, and each job filters them by
     * detection-cycle type and by a time range.
     */
    @Autowired
    IdxBizPvHealthIndexMapper idxBizPvHealthIndexMapper;

    /**
     * Only healthWarningMinute writes through this mapper, and only when a stored repeat count
     * reaches healthValueMinCount.
     */
    @Autowired
    IdxBizPvWarningRecordMapper idxBizPvWarningRecordMapper;


    /**
     * Spring measures fixedRate from the start of the previous run, so this job starts every
     * Constants.DEFAULT_PERIOD milliseconds.
     */
    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD)
    private void healthWarningMinuteGF() {
        // Window trace: at 10:15:42, rightNow becomes 10:14:42 and sxNow is the date with
        // 10:14:00, because the pattern writes literal zeros for seconds. The lower bound is
        // 10:13:00, so the between clause selects minute rows stamped 10:13:00 through 10:14:00
        // inclusive.
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.MINUTE, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_MINUTE)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (60 * 1000L)),
                        sxNow);

        //查询当前的分钟数据
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);

        //循环机车
        list.stream().collect(Collectors.groupingBy(IdxBizPvHealthIndex::getSendTrainCode))
                .forEach((Key, v) -> {
                            /**T=4，
                             * MDS_TOTAL    MDS值
                             * AEI_TOTAL    AE值
                             * RTE_TOTAL    TE值
                             * MDSI_TOTAL   MDSI值*/
                            //1、过滤出这个机车4个点的某属性值集合
                            List<Double> MDSList = v.stream().filter(x -> x.getCollectItem().equals("MDS_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getMDSTotal).collect(Collectors.toList());
                            // A group without a row for one of the four collect items is skipped
                            // below. A null getCollectItem() or a null total still throws.
                            List<Double> AEIList = v.stream().filter(x -> x.getCollectItem().equals("AEI_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getAEITotal).collect(Collectors.toList());
                            List<Double> RTEList = v.stream().filter(x -> x.getCollectItem().equals("RTE_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getRTETotal).collect(Collectors.toList());
                            List<Double> MDSIList = v.stream().filter(x -> x.getCollectItem().equals("MDSI_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getMDSITotal).collect(Collectors.toList());

                            // This check must come before the averages below: average() on an
                            // empty stream gives an empty OptionalDouble, and getAsDouble() would
                            // then throw NoSuchElementException.
                            if (MDSList.isEmpty() || AEIList.isEmpty() || RTEList.isEmpty() || MDSIList.isEmpty()) {
                                return;
                            }
                            //计算求平均值
                            double MDSLTotal = MDSList.stream().mapToDouble((x) -> x).average().getAsDouble();
                            double AEITotal = AEIList.stream().mapToDouble((x) -> x).average().getAsDouble();
                            double RTETotal = RTEList.stream().mapToDouble((x) -> x).average().getAsDouble();
                            double MDSITotal = MDSIList.stream().mapToDouble((x) -> x).average().getAsDouble();

                            //求平均健康指数取topN
                            Double healthyValue = MDSLTotal * Constants.HEALTH_FACTOR[0] + AEITotal
                                    * Constants.HEALTH_FACTOR[1] + RTETotal * Constants.HEALTH_FACTOR[2] + MDSITotal
                                    * Constants.HEALTH_FACTOR[3];
                            //转为任意原始3个点数据
                            IdxBizPvHealthIndex uto = v.get(0);
                            // The weighted sum replaces the MDS total on the group's first row.
                            // For example, averages 90, 80, 70 and 60 with all four factors at
                            // 0.25 would give 75. The change stays on the in-memory row, because
                            // this method writes nothing back through the mapper.
                            uto.setMDSTotal(healthyValue);

                            // Each send train code gets its own sorted set, so scores from
                            // different codes never mix.
                            String key = Constants.HEALTH_TOPN_INIT_PREFIX + uto.getSendTrainCode();
                            // The fourth argument to incrScore is 1 only when the set already
                            // holds exactly Constants.TOPN_NUM members, and 0 otherwise.
                            if (redisUtils.zsetSize(key) == Constants.TOPN_NUM) {
                                redisUtils.incrScore(1, key, healthyValue, 1);
                            } else {
                                redisUtils.incrScore(1, key, healthyValue, 0);
                            }
                        }
                );
    }


    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD)
    private void healthWarningHourGF() {
        // Trace at 10:15:42: rightNow is 09:15:42, the hour pattern makes the upper bound
        // 09:00:00, and the minute pattern makes the lower bound 08:15:00.
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.HOUR, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_HOUR)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (3600 * 1000L)),
                        sxNow);

        //查询当前的小时数据
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);
    }

    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD)
    private void healthWarningDayGF() {
        // Trace at 10:15:42 on day D: rightNow is day D-1 at 10:15:42. The upper bound is D-1 at
        // 00:00:00 and the lower bound is D-2 at 10:15:00.
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.DATE, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_DAY)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (86400 * 1000L)),
                        sxNow);

        //查询当前的天数据
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);
    }

    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD)
    private void healthWarningMinute() {
        // This is the same window as the GF minute job: at 10:15:42 it reads rows from 10:13:00 to
        // 10:14:00.
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.MINUTE, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_MINUTE)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (60L * 1000L)),
                        sxNow);

        //查询当前的分钟数据
        // Rows are grouped by send train code, and each group is handled on its own.
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);
        //循环机车
        list.stream().collect(Collectors.groupingBy(IdxBizPvHealthIndex::getSendTrainCode))
                .forEach((Key, v) -> {
                            /**T=4，
                             * MDS_TOTAL    MDS值
                             * AEI_TOTAL    AE值
                             * RTE_TOTAL    TE值
                             * MDSI_TOTAL   MDSI值*/
                            //1、过滤出这个机车4个点的某属性值集合
                            List<Double> MDSList = v.stream().filter(x -> x.getCollectItem().equals("MDS_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getMDSTotal).collect(Collectors.toList());
                            List<Double> AEIList = v.stream().filter(x -> x.getCollectItem().equals("AEI_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getAEITotal).collect(Collectors.toList());
                            List<Double> RTEList = v.stream().filter(x -> x.getCollectItem().equals("RTE_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getRTETotal).collect(Collectors.toList());
                            List<Double> MDSIList = v.stream().filter(x -> x.getCollectItem().equals("MDSI_TOTAL"))
                                    .map(IdxBizPvHealthIndex::getMDSITotal).collect(Collectors.toList());

                            IdxBizPvBaseLineRevision query = new IdxBizPvBaseLineRevision();
                            query.setSendTrainCode("000000");
                            //机车查询条件
                            LambdaQueryWrapper<IdxBizPvBaseLineRevision> wrapperTrian = new LambdaQueryWrapper<IdxBizPvBaseLineRevision>()
                                    .eq(IdxBizPvBaseLineRevision::getSendTrainCode, query.getSendTrainCode());
                            IdxBizPvBaseLineRevision idxBizPvBaseLineRevision = new IdxBizPvBaseLineRevision();
                            String warningReason = "";
                            String humanValue[] = {"", "", ""};

                            // ObjectUtils.isNotEmpty is false for null and for a zero-length
                            // string, so the warning path below needs warningReason to hold text.
                            if (ObjectUtils.isNotEmpty(warningReason)) {

                                //这里判断有告警信息
                                IdxBizPvWarningRecord warnData = new IdxBizPvWarningRecord();
                                // The record starts at one occurrence, with level 2 and collect
                                // period 1. Its count is raised below when an earlier record is
                                // found in Redis.
                                warnData.setWarningTimes(1);
                                warnData.setWarningTime(sxNow);
                                warnData.setSendTrainCode(idxBizPvBaseLineRevision.getSendTrainCode());
                                warnData.setWarningLevel(2);
                                warnData.setCollectPeriod(1L);
                                warnData.setWarningReason(warningReason);
                                warnData.setWarningType(idxBizPvBaseLineRevision.getTrainModel());
                                warnData.setPointId(100L);
                                warnData.setBaselineRevision(0D);
                                IdxBizPvWarningRecord forResult1 = new IdxBizPvWarningRecord();
                                // The three humanValue entries form three keys under the minute
                                // prefix. The same record is read from, written to and deleted
                                // from all three together, so any one of them can carry the count.
                                if (redisUtils.hasKey(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[0]) ||
                                        redisUtils.hasKey(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[1]) ||
                                        redisUtils.hasKey(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[2])) {
                                    warnData.setWarningTimes(1);
                                    // The first non-empty record in key order 0, 1, 2 supplies the
                                    // previous count.
                                    forResult1 = (IdxBizPvWarningRecord) redisUtils.get(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[0]);
                                    if (ObjectUtils.isEmpty(forResult1)) {
                                        forResult1 = (IdxBizPvWarningRecord) redisUtils.get(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[1]);
                                    }
                                    if (ObjectUtils.isEmpty(forResult1)) {
                                        forResult1 = (IdxBizPvWarningRecord) redisUtils.get(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[2]);
                                    }
                                    if (!ObjectUtils.isEmpty(forResult1)) {
                                        warnData.setWarningTimes(forResult1.getWarningTimes() + 1);
                                        // The threshold test uses the stored count, not the
                                        // incremented one. With healthValueMinCount at its default
                                        // of 3, a stored count of 2 gives 3, which is saved back
                                        // to Redis. A stored count of 3 gives 4, and that record
                                        // is inserted and the keys cleared.
                                        if (forResult1.getWarningTimes() >= healthValueMinCount) {
                                            //修改机车状态
                                            idxBizPvBaseLineRevision.setHalfMonth(1);
                                            //插入对应的机车实体
                                            idxBizPvWarningRecordMapper.insert(warnData);
                                            //清除告警缓存
                                            redisUtils.del(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[0]);
                                            // Deleting all three keys restarts the sequence, so
                                            // the next run finds no earlier record.
                                            redisUtils.del(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[1]);
                                            redisUtils.del(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[2]);
                                        } else {
                                            //保存告警信息
                                            redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[0], warnData, Constants.TIMEOUT);
                                            // Writing warnData with its raised count lets the next
                                            // run read that count back and add one.
                                            redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[1], warnData, Constants.TIMEOUT);
                                            redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[2], warnData, Constants.TIMEOUT);
                                        }
                                    } else {
                                        //保存告警信息
                                        redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[0], warnData, Constants.TIMEOUT);
                                        // When the keys exist but hold no record, the count
                                        // restarts at one under all three keys.
                                        redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[1], warnData, Constants.TIMEOUT);
                                        redisUtils.set(Constants.HEALTH_WARNING_INDEX_MINUTE + humanValue[2], warnData, Constants.TIMEOUT);
                                    }
                                }
                            }
                        }
                );

    }

    /**
     * Runs every Constants.DEFAULT_PERIOD_HOUR milliseconds, and both bounds use the hour pattern.
     * At 10:15:42 it reads hour rows from 08:00:00 to 09:00:00.
     */
    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD_HOUR)
    private void healthWarningHour() {
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.HOUR, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_HOUR)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (3600L * 1000L)),
                        sxNow);

        //查询当前的小时数据
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);
        //循环机车
        list.stream().collect(Collectors.groupingBy(IdxBizPvHealthIndex::getSendTrainCode))
                .forEach((Key, v) -> {
                            /**T=4，
                             * MDS_TOTAL    MDS值
                             * AEI_TOTAL    AE值
                             * RTE_TOTAL    TE值
                             * MDSI_TOTAL   MDSI值*/
                            //1、过滤出这个机车4个点的某属性值集合
                            List<Double> MDSList = v.stream().filter(x -> x.getCollectItem().equals("MDSTotalHour"))
                                    .map(IdxBizPvHealthIndex::getMDSTotal).collect(Collectors.toList());
                        }
                );

    }

    /**
     * Runs every Constants.DEFAULT_PERIOD_DAY milliseconds. At 10:15:42 on day D it reads day rows
     * from D-2 00:00:00 to D-1 00:00:00.
     */
    @Scheduled(fixedRate = Constants.DEFAULT_PERIOD_DAY)
    private void healthWarningDay() {
        Calendar rightNow = Calendar.getInstance();
        rightNow.add(Calendar.DATE, -1);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        String sxNow = dft.format(rightNow.getTime());

        /** 最近一次检查时间 */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        //组织查询条件
        LambdaQueryWrapper<IdxBizPvHealthIndex> wrapper = new LambdaQueryWrapper<IdxBizPvHealthIndex>()
                .eq(IdxBizPvHealthIndex::getType, Constants.TYPE_DETECTION_CYCLE_DAY)
                .between(IdxBizPvHealthIndex::getTime, sdf.format(rightNow.getTime().getTime() - (86400L * 1000L)),
                        sxNow);

        //查询当前的天数据
        List<IdxBizPvHealthIndex> list = idxBizPvHealthIndexMapper.selectList(wrapper);
        //循环机车
        list.stream().collect(Collectors.groupingBy(IdxBizPvHealthIndex::getSendTrainCode))
                .forEach((Key, v) -> {
                            /**T=4，
                             * MDS_TOTAL    MDS值
                             * AEI_TOTAL    AE值
                             * RTE_TOTAL    TE值
                             * MDSI_TOTAL   MDSI值*/
                            //1、过滤出这个机车4个点的某属性值集合
                            List<Double> MDSList = v.stream().filter(x -> x.getCollectItem().equals("MDSTotalDay"))
                                    .map(IdxBizPvHealthIndex::getMDSTotal).collect(Collectors.toList());
                        }
                );

    }
}
