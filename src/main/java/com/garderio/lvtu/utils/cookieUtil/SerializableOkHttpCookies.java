/*
 * Carries an OkHttp Cookie through Java serialization. writeObject stores each cookie attribute as
 * a separate field, and readObject reads them back in the same order to rebuild the Cookie with
 * Cookie.Builder. Both cookie fields are transient, so getCookies returns the rebuilt cookie after
 * deserialization and the constructor's cookie otherwise.
 */
package com.garderio.lvtu.utils.cookieUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    /**
     * Set only by the constructor. Because it is transient and the constructor does not run during
     * deserialization, it is null on an instance restored from a stream.
     */
    private final transient Cookie cookies;

    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * 自定义对象的反序列化方式
     * Java提供了一种对Serializable接口的高级控制方法, 可以定制Java原生的序列化和反序列化
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        // Reads must follow the write order in writeObject exactly: name, value, expiresAt,
        // domain, path, secure, httpOnly, hostOnly, persistent.
        String name = ((String) objectInputStream.readObject());//name
        String value = ((String) objectInputStream.readObject());//value
        long expiresAt = objectInputStream.readLong();
        String domain = ((String) objectInputStream.readObject());//domain
        String path = ((String) objectInputStream.readObject());//path
        boolean secure = objectInputStream.readBoolean();
        boolean httpOnly = objectInputStream.readBoolean();
        boolean hostOnly = objectInputStream.readBoolean();
        // The persistent flag is read only to keep the stream position aligned; its value is not
        // used in the rebuild.
        objectInputStream.readBoolean();//persistent


        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain so that it still matches only that
        // exact host and not its subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

    /**
     * 自定义对象的序列化方式
     * Java提供了一种对Serializable接口的高级控制方法, 可以定制Java原生的序列化和反序列化
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(cookies.name());//name
        objectOutputStream.writeObject(cookies.value());//value
        objectOutputStream.writeLong(cookies.expiresAt());
        objectOutputStream.writeObject(cookies.domain());//domain
        objectOutputStream.writeObject(cookies.path());//path
        objectOutputStream.writeBoolean(cookies.secure());
        objectOutputStream.writeBoolean(cookies.httpOnly());
        objectOutputStream.writeBoolean(cookies.hostOnly());
        objectOutputStream.writeBoolean(cookies.persistent());
    }

    public Cookie getCookies() {
        // Prefers the rebuilt copy. clientCookies is non-null only on an instance restored by
        // readObject.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }
}
