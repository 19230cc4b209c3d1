/*
 * Carries only what BaseDto declares and adds no fields of its own.
 */
package src.main.java.com.yeejoin.amos.boot.module.jxiop.biz.dto;

import stubs.BaseDto;

public class IdxBizUxfvDto extends BaseDto {
}
