/*
 * Registers through AutoService an IBslServiceProvider whose getServiceInstance asks
 * SmtpClientFactory for an SMTP client backed by a direct executor service on every call.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.email.runtime.sender.SmtpClientFactory;

/**
 * Поставщик службы отправки электронной почты с прямым исполнителем задач.
 */
@AutoService(IBslServiceProvider.class)
public class SmtpClientServiceProvider implements IBslServiceProvider {

    public SmtpClientServiceProvider() {
    }

    @Override
    public Object getServiceInstance() {
        return SmtpClientFactory.createSmtpClientWithDirectExecutorService();
    }
}
