package abtest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * AB测试
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AbTest {
    /**
     * 是否要重置
     *
     * @return 是否重置，默认为false
     */
    boolean rebuild() default false;

    /**
     * 结束时间
     *
     * @return the string[]
     */
    String[] endTime();

    /**
     * 开始时间
     *
     * @return the string[]
     */
    String[] startTime();

}
