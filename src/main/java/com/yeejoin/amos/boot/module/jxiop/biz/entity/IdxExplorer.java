/*
 * Maps table idx_explorer with only the columns that BaseEntity declares.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import stubs.BaseEntity;

@Data
@TableName("idx_explorer")
public class IdxExplorer extends BaseEntity {
}
