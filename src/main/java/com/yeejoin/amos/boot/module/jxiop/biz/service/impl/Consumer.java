/*
 * Runs as a worker thread that drains a shared BlockingQueue of fan classification items filled
 * elsewhere. For each item it passes the item's date as both start and end to
 * CommonServiceImpl.calculation, then pauses briefly before taking the next. A failure on one item
 * is logged and does not stop the loop.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import java.util.concurrent.BlockingQueue;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizFanPointProcessVariableClassification;

import java.util.Random;

//消费者
@Slf4j
@SuppressWarnings("all")
public class Consumer implements Runnable {

    private BlockingQueue<IdxBizFanPointProcessVariableClassification> queue;
    private static final int DEFAULT_RANGE_FOR_SLEEP = 1000;
    public String startTime;
    public String endTime;
    @Autowired
    CommonServiceImpl commonService;

    public Consumer(BlockingQueue<IdxBizFanPointProcessVariableClassification> queue,CommonServiceImpl impl){
        this.queue = queue;
        this.commonService = impl;
    }

    @Override
    public void run() {
        // This loop exits only when the thread is interrupted. Each pass blocks on take() until an
        // item arrives, so an idle queue keeps this thread waiting rather than spinning.
        while(true){
            // nextInt(1000) yields 0 to 999, so the pause after each item stays under one second.
            int sleepTime = new Random().nextInt(DEFAULT_RANGE_FOR_SLEEP);
            IdxBizFanPointProcessVariableClassification idxBizFanPointProcessVariableClassification = null;
            try {
                //取出待计算的数据，队列为空时阻塞
                idxBizFanPointProcessVariableClassification = queue.take();
                // With no service, the item is still taken off the queue and then dropped.
                if (!ObjectUtils.isEmpty(commonService)) {
                    // Start and end hold the same date, so each call covers the single date of one
                    // item.
                    startTime = idxBizFanPointProcessVariableClassification.getDate();
                    endTime = idxBizFanPointProcessVariableClassification.getDate();
                    //进行计算
                    commonService.calculation(startTime, endTime);
                }
                Thread.sleep(sleepTime);
            } catch (InterruptedException ex) {
                // Setting the interrupt flag again lets code after run() still see why the thread
                // stopped.
                Thread.currentThread().interrupt();
                return;
            } catch (Exception ex) {
                //记录异常，继续处理下一条
                log.error("风机健康指数计算异常！", ex);
            }
        }
    }
}
