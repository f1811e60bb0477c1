/*
 * Stand-in for QQ's sign-in SDK: its HTTPS socket factory for old Android versions; here it trusts
 * what the system trusts.
 */
package unnamed;

import java.security.KeyStore;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {
    public SSLSocketFactoryEx() throws Exception {
        super((KeyStore) null);
    }
}
