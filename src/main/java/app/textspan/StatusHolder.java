/*
 * Lets an object expose and replace its current StatusType.
 */
package app.textspan;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * 状态管理接口
 */
public interface StatusHolder {
    StatusType getStatus();

    void setStatus(StatusType status);
}
