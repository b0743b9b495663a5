/*
 * Runtime-visible annotation for fields that carries A/B test settings; an unconfigured field
 * counts as a test user with odds 1, not overdue, not upgraded, and timePostion 0.
 */
package abtest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * AB测试配置的域<br/>
 * 在未指定参数情况下，默认为参加测试(isTestUser)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AbTestField {
    /**
     * 是否测试用户， 默认为true
     *
     * @return 是否参加测试的用户, 默认为true
     */
    boolean isTestUser() default true;

    int odds() default 1;

    boolean isOverdueUser() default false;

    boolean isUpGradeUser() default false;

    int timePostion()default 0;
}
