/*
 * Maps a baseline revision row keyed by sendTrainCode and trainModel, with halfMonth stored as an
 * integer.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_biz_pv_base_line_revision")
public class IdxBizPvBaseLineRevision extends BaseEntity {
    private String sendTrainCode;
    private String trainModel;
    private Integer halfMonth;
}
