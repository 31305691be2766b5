/*
 * Holds a login state as three parts (login type, authorization and auto-login) and converts
 * between them and one integer from 0 to 7. The constructor decodes the integer, the setters can
 * change each part afterwards, and getStatus encodes the current parts back into an integer. The
 * encoding adds 4 for SIMPLE, 2 for authorized and 1 for auto-login, so 6 means SIMPLE and
 * authorized without auto-login.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import cn.co.alridor.smartGLINKGRHome.util.Log4z;

/**
 * <p>Title:LoginStatus.java</p>
 *
 * <p>Description: 登录状态</p>
 *
 * 
 */
public class LoginStatus {
    
    public enum LoginType {
        REGULAR,
        SIMPLE
    };
    
    private LoginType loginType;
    
    private boolean authorized;
    
    private boolean autoLoginEnabled;
    
    
    public LoginStatus(int status) {
        
        // These defaults match case 0; every branch of the switch assigns all three fields again
        // anyway.
        loginType = LoginType.REGULAR;
        authorized = false;
        autoLoginEnabled = false;
        
        switch (status) {
        case 7:
            loginType = LoginType.SIMPLE;
            authorized = true;
            autoLoginEnabled = true;
            break;
        case 6:
            loginType = LoginType.SIMPLE;
            authorized = true;
            autoLoginEnabled = false;
            break;
        case 5:
            loginType = LoginType.SIMPLE;
            authorized = false;
            autoLoginEnabled = true;
            break;
        case 4:
            loginType = LoginType.SIMPLE;
            authorized = false;
            autoLoginEnabled = false;
            break;
            
        case 3:
            loginType = LoginType.REGULAR;
            authorized = true;
            autoLoginEnabled = true;
            break;
        case 2:
            loginType = LoginType.REGULAR;
            authorized = true;
            autoLoginEnabled = false;
            break;
        case 1:
            loginType = LoginType.REGULAR;
            authorized = false;
            autoLoginEnabled = true;
            break;
        // Any value outside 0 to 7, such as -1 or 8, lands here as REGULAR with both flags false,
        // so getStatus later returns 0 rather than the value passed in.
        case 0:
        default:
            loginType = LoginType.REGULAR;
            authorized = false;
            autoLoginEnabled = false;
            break;
        }
        
        // Logs the received value and the decoded parts each time an object is constructed.
        Log4z.trace("### LoginStatus status: response=" + status + " loginType="
        		+ (loginType == LoginType.SIMPLE ? "Simple" : "Regular")
        		+ " authorized=" + authorized + " autoLogin=" + autoLoginEnabled);
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAutoLoginEnabled(boolean autoLoginEnabled) {
        this.autoLoginEnabled = autoLoginEnabled;
    }

    public boolean isAutoLoginEnabled() {
        return autoLoginEnabled;
    }
    
    /**
     * 转成状态值
     *  0: REGULAR
     *  1: REGULAR，autoLoginEnabled
     *  2: REGULAR，authorized
     *  3: REGULAR，authorized，autoLoginEnabled
     * 
     *  4: SIMPLE
     *  5: SIMPLE，autoLoginEnabled
     *  6: SIMPLE，authorized
     *  7: SIMPLE，authorized，autoLoginEnabled
     */
    public int getStatus() {
        
        // Inverse of the constructor's switch. For example, REGULAR with authorized true and
        // auto-login false gives 0 + 2 + 0 = 2.
        if (loginType == LoginType.REGULAR) {
            
            if (authorized) {
                if (autoLoginEnabled) {
                    return 3;
                }
                else {
                    return 2;
                }
            }
            else {
                if (autoLoginEnabled) {
                    return 1;
                }
                else {
                    return 0;
                }
            }

        } else if (loginType == LoginType.SIMPLE) {
            
            if (authorized) {
                if (autoLoginEnabled) {
                    return 7;
                }
                else {
                    return 6;
                }
            }
            else {
                if (autoLoginEnabled) {
                    return 5;
                }
                else {
                    return 4;
                }
            }
            
        }
        else {
            // Reached only when loginType is null. The constructor always assigns a type, so only
            // setLoginType(null) can lead here.
            return 0;
        }
        
    }

}
