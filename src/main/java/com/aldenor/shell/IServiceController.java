package com.aldenor.shell;

/**
 * One of the shell app's interfaces; HomeBaseStarter only makes sure it is loaded.
 */
public interface IServiceController {
}
