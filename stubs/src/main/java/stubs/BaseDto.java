package stubs;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the framework's base model: the id and record date of an entity.
 */
@Data
public class BaseDto implements Serializable {
    private Long sequenceNbr;
    private Date recDate;
}
