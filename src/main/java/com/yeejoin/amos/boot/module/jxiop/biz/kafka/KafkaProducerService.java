/*
 * Publishes string messages to a Kafka topic through the injected KafkaTemplate without waiting
 * for the broker, reporting send failures only through a logging callback.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.kafka;

import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.util.concurrent.ListenableFutureCallback;
import javax.annotation.Resource;
import org.springframework.kafka.support.SendResult;
import org.springframework.stereotype.Service;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Service
public class KafkaProducerService {

    @Resource
    private KafkaTemplate<String, String> kafkaTemplate;

    //kafka的异步发送
    public void sendMessageAsync(String topic, String data){
        //发送消息
        ListenableFuture<SendResult<String, String>> future = kafkaTemplate.send(topic, data);
        // The callback runs after the broker responds, by which time the caller has already
        // returned and never sees the outcome. A failure is only logged, at info level, with the
        // topic and the exception message.
        future.addCallback(new ListenableFutureCallback<SendResult<String, String>>() {
            @Override
            public void onFailure(Throwable throwable) {
                //发送失败的处理
                log.info(topic + " - 生产者 发送消息失败：" + throwable.getMessage());
            }

            // Success needs no handling.
            @Override
            public void onSuccess(SendResult<String, String> stringObjectSendResult) {
                //成功的处理
            }
        });
    }
}
