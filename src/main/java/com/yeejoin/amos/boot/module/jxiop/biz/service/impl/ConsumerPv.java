/*
 * Photovoltaic worker thread that takes items off a shared BlockingQueue, blocking while the queue
 * is empty. For each item it passes the item's date as both start and end to
 * CommonServiceImpl.calculationPv, then sleeps 0 to 999 ms. Other exceptions are logged and the
 * loop goes on. An interrupt during take() or the sleep ends the thread.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.service.impl;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import java.util.concurrent.BlockingQueue;
import src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity.IdxBizPvPointProcessVariableClassification;

import java.util.Random;

@Slf4j
@SuppressWarnings("all")
public class ConsumerPv implements Runnable
{

	private BlockingQueue<IdxBizPvPointProcessVariableClassification> queue;
	private static final int DEFAULT_RANGE_FOR_SLEEP = 1000;
	String startTime1;
	String endTime1;
	@Autowired
	CommonServiceImpl commonService;

	/**
	 * startTime and endTime only seed the fields. run() overwrites both with each item's date before calling
	 * calculationPv.
	 */
	public ConsumerPv(BlockingQueue<IdxBizPvPointProcessVariableClassification> queue, CommonServiceImpl impl, String startTime,
			String endTime)
	{
		this.queue = queue;
		this.commonService = impl;
		this.startTime1 = startTime;
		this.endTime1 = endTime;

	}

	@Override
	public void run()
	{
		while (true)
		{
			int sleepTime = new Random().nextInt(DEFAULT_RANGE_FOR_SLEEP);
			IdxBizPvPointProcessVariableClassification idxBizPvPointProcessVariableClassification = null;
			try
			{
				//取出待计算的数据，队列为空时阻塞
				idxBizPvPointProcessVariableClassification = queue.take();
				// A null service still consumes the item, and that item is then lost.
				if (!ObjectUtils.isEmpty(commonService))
				{
					// Both fields get the same date, so one call covers exactly one item's date.
					startTime1 = idxBizPvPointProcessVariableClassification.getDate();
					endTime1 = idxBizPvPointProcessVariableClassification.getDate();
					//进行计算
					commonService.calculationPv(startTime1, endTime1);
				}
				Thread.sleep(sleepTime);
			} catch (InterruptedException ex)
			{
				// The flag is set again before returning, so the caller can still see the
				// interrupt.
				Thread.currentThread().interrupt();
				return;
			} catch (Exception ex)
			{
				//记录异常，继续处理下一条
				log.error("光伏健康指数计算异常！", ex);
			}
		}
	}
}
