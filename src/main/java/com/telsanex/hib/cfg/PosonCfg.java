/*
 * Wraps an existing Hibernate Configuration and forwards each overridden call to it, so mapping,
 * property and schema operations all land on the wrapped instance rather than on the state this
 * subclass inherits. The one added behavior is in buildSessionFactory. It walks the wrapped
 * instance's class mappings and prints identifier details of root entities to standard output,
 * then delegates the build. Mappings must reach the wrapped Configuration, directly or through
 * this wrapper, before buildSessionFactory is called, or the printout covers nothing.
 */
package com.telsanex.hib.cfg;

import com.telsanex.common.log.LoggerHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.MappingException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Mappings;
import org.hibernate.cfg.NamingStrategy;
import org.hibernate.cfg.Settings;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.FilterDefinition;
import org.hibernate.event.SessionEventListenerConfig;
import org.hibernate.mapping.Collection;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.tool.hbm2ddl.DatabaseMetadata;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;

/**
 * Subclassing lets the wrapper go wherever a Configuration is expected, but any inherited method
 * not overridden below acts on the wrapper's own separately constructed state, not on cfg.
 */
public class PosonCfg extends Configuration {

    /**
     * The delegate holding every mapping and property; set once by the constructor and read by
     * each overridden method.
     */
    private Configuration cfg;

    /**
     * The superclass constructor still runs and builds its own empty configuration, which the
     * overridden methods ignore. Passing null here makes every forwarded call throw
     * NullPointerException.
     */
    public PosonCfg(Configuration cfg){
        this.cfg = cfg;
    }

    /**
     * Like the other add and set methods, this returns the wrapped instance's result, not this
     * wrapper. Hibernate returns the Configuration it was called on, so a chained call continues
     * on cfg directly and bypasses the printing buildSessionFactory here.
     */
    public Configuration addCacheableFile(File xmlFile) throws MappingException {
        return this.cfg.addCacheableFile(xmlFile);
    }

    public Configuration addCacheableFile(String xmlFile) throws MappingException {
        return cfg.addCacheableFile(xmlFile);
    }

    public Configuration addClass(Class persistentClass) throws MappingException {
        return cfg.addClass(persistentClass);
    }

    public Configuration addDirectory(File dir) throws MappingException {
        return cfg.addDirectory(dir);
    }

    public Configuration addDocument(Document doc) throws MappingException {
        return cfg.addDocument(doc);
    }

    public Configuration addFile(File xmlFile) throws MappingException {
        return cfg.addFile(xmlFile);
    }

    public Configuration addFile(String xmlFile) throws MappingException {
        return cfg.addFile(xmlFile);
    }

    public void addFilterDefinition(FilterDefinition definition) {
        cfg.addFilterDefinition(definition);
    }

    public Configuration addInputStream(InputStream xmlInputStream) throws MappingException {
        return cfg.addInputStream(xmlInputStream);
    }

    public Configuration addJar(File jar) throws MappingException {
        return cfg.addJar(jar);
    }

    public Configuration addProperties(Properties extraProperties) {
        return cfg.addProperties(extraProperties);
    }

    public Configuration addResource(String resourceName, ClassLoader classLoader) throws MappingException {
        return cfg.addResource(resourceName, classLoader);
    }

    public Configuration addResource(String resourceName) throws MappingException {
        return cfg.addResource(resourceName);
    }

    public Configuration addURL(URL url) throws MappingException {
        return cfg.addURL(url);
    }

    public Configuration addXML(String xml) throws MappingException {
        return cfg.addXML(xml);
    }

    /**
     * Forwarded so mapping compilation happens on cfg, where the added mappings live.
     */
    public void buildMappings() {
        cfg.buildMappings();
    }

    // Prints the identifier metadata of every root entity before building the factory.
    public SessionFactory buildSessionFactory() throws HibernateException {
        // Mappings come from cfg, since the wrapper's inherited configuration never receives any.
        Iterator classes = cfg.getClassMappings();
        while (classes.hasNext()){
            PersistentClass model = (PersistentClass)classes.next();
            // Subclass mappings report isInherited as true and are skipped, so each hierarchy is
            // printed once, through its root.
            if (!model.isInherited()){
                // Roots without an identifier property are skipped, which also keeps the
                // getMetaAttributes call below from dereferencing null.
                if (model.getIdentifierProperty() != null){
                	System.out.println(model.getClassName());
                	System.out.println(model.getEntityName());
                	System.out.println(model.getNodeName());
                    // For one root entity the output is four lines: class name, entity name, node
                    // name, then the identifier's meta attributes as rendered by
                    // LoggerHelper.logMap.
                    System.out.println(LoggerHelper.logMap(model.getIdentifierProperty().getMetaAttributes()));
                }
            }
        }
        // Printing only reads mappings, so the factory built here is the same one cfg would build
        // without the wrapper.
        return cfg.buildSessionFactory();
    }

    public Settings buildSettings() throws HibernateException {
        return cfg.buildSettings();
    }

    public Configuration configure() throws HibernateException {
        return cfg.configure();
    }

    public Configuration configure(Document document) throws HibernateException {
        return cfg.configure(document);
    }

    public Configuration configure(File configFile) throws HibernateException {
        return cfg.configure(configFile);
    }

    public Configuration configure(String resource) throws HibernateException {
        return cfg.configure(resource);
    }

    public Configuration configure(URL url) throws HibernateException {
        return cfg.configure(url);
    }

    public Mappings createMappings() {
        return cfg.createMappings();
    }

    /**
     * Equality and hash code are those of the wrapped instance, so two wrappers around the same
     * Configuration hash alike.
     */
    public boolean equals(Object obj) {
        return cfg.equals(obj);
    }

    public String[] generateDropSchemaScript(Dialect dialect) throws HibernateException {
        return cfg.generateDropSchemaScript(dialect);
    }

    public String[] generateSchemaCreationScript(Dialect dialect) throws HibernateException {
        return cfg.generateSchemaCreationScript(dialect);
    }

    public String[] generateSchemaUpdateScript(Dialect dialect, DatabaseMetadata databaseMetadata) throws HibernateException {
        return cfg.generateSchemaUpdateScript(dialect, databaseMetadata);
    }

    public PersistentClass getClassMapping(String entityName) {
        return cfg.getClassMapping(entityName);
    }

    public Iterator getClassMappings() {
        return cfg.getClassMappings();
    }

    public Collection getCollectionMapping(String role) {
        return cfg.getCollectionMapping(role);
    }

    public Iterator getCollectionMappings() {
        return cfg.getCollectionMappings();
    }

    public Map getFilterDefinitions() {
        return cfg.getFilterDefinitions();
    }

    public Map getImports() {
        return cfg.getImports();
    }

    public Interceptor getInterceptor() {
        return cfg.getInterceptor();
    }

    public Map getNamedQueries() {
        return cfg.getNamedQueries();
    }

    public Map getNamedSQLQueries() {
        return cfg.getNamedSQLQueries();
    }

    public NamingStrategy getNamingStrategy() {
        return cfg.getNamingStrategy();
    }

    public Properties getProperties() {
        return cfg.getProperties();
    }

    public String getProperty(String propertyName) {
        return cfg.getProperty(propertyName);
    }

    public SessionEventListenerConfig getSessionEventListenerConfig() {
        return cfg.getSessionEventListenerConfig();
    }

    public Map getSqlResultSetMappings() {
        return cfg.getSqlResultSetMappings();
    }

    public Iterator getTableMappings() {
        return cfg.getTableMappings();
    }

    public int hashCode() {
        return cfg.hashCode();
    }

    public Configuration setCacheConcurrencyStrategy(String clazz, String concurrencyStrategy) throws MappingException {
        return cfg.setCacheConcurrencyStrategy(clazz, concurrencyStrategy);
    }

    public Configuration setCollectionCacheConcurrencyStrategy(String collectionRole, String concurrencyStrategy) throws MappingException {
        return cfg.setCollectionCacheConcurrencyStrategy(collectionRole, concurrencyStrategy);
    }

    public void setEntityResolver(EntityResolver entityResolver) {
        cfg.setEntityResolver(entityResolver);
    }

    public Configuration setInterceptor(Interceptor interceptor) {
        return cfg.setInterceptor(interceptor);
    }

    public void setListener(String type, Object listener) {
        cfg.setListener(type, listener);
    }

    public void setListener(String type, String listener) {
        cfg.setListener(type, listener);
    }

    public Configuration setNamingStrategy(NamingStrategy namingStrategy) {
        return cfg.setNamingStrategy(namingStrategy);
    }

    public Configuration setProperties(Properties properties) {
        return cfg.setProperties(properties);
    }

    public Configuration setProperty(String propertyName, String value) {
        return cfg.setProperty(propertyName, value);
    }

    /**
     * Text form is the wrapped instance's, so logs show no trace of the wrapper.
     */
    public String toString() {
        return cfg.toString();
    }
}
