/*
 * Builds the application's maximized main window: a desktop pane above a status bar that shows the
 * user name and version, and a menu bar whose items each open a single shared screen through that
 * screen class's getInstance. The constructor lays out the components and then loads the general
 * settings through DAOConfiguracoesGerais; if the stored record is missing, it asks the DAO to
 * create the first one. After login, recebeUsuarioLogin must be called with the user. It shows or
 * hides whole menus according to the company's enabled modules, hides items by access group, shows
 * the window, and loads this computer's local settings, which can start automatic weighing. The
 * window itself is a lazily created singleton reached through getInstance.
 */
package View;

import DAO.DAOConfiguracoesGerais;
import DAO.DAOConfiguracoesLocais;
import DAO.DAOEmpresa;

import Model.ConfiguracoesGerais;
import Model.ConfiguracoesLocais;
import Model.Empresa;
import Model.Usuario;

import gnu.io.PortInUseException;
import gnu.io.UnsupportedCommOperationException;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class Principal extends javax.swing.JFrame 
{
    /**
     * Starts as an empty Usuario and is replaced by the object passed to recebeUsuarioLogin; its
     * id decides whether the Módulos Ativos item is visible.
     */
    public Usuario usuario = new Usuario();
    /**
     * Before login, only getNomePc of this object matters: that value is the key passed to
     * DAOConfiguracoesLocais.pesquisaConfig, and the object is then replaced by the lookup result.
     * The local-settings menu action hands this same object to the editing screen.
     */
    public ConfiguracoesLocais configuracoesLocais = new ConfiguracoesLocais();
    /**
     * Replaced during construction by verificaConfigGerais, so it holds whatever that method
     * assigned by the time getInstance first returns.
     */
    public ConfiguracoesGerais configuracoesGerais = new ConfiguracoesGerais();
    /**
     * Background image read by setBackgroundPane; the overridden paintComponent checks it for null
     * on every repaint.
     */
    BufferedImage img;
          
    public Principal() 
    {
        // Must run first because it creates every menu, label and pane field; any method that
        // touches those fields before this call would hit a NullPointerException.
        initComponents();
        // Runs after initComponents has called pack, so the maximized state replaces the packed
        // preferred size of about 766 by 393 for the desktop area.
        this.setExtendedState( java.awt.Frame.MAXIMIZED_BOTH );
        // Runs after initComponents, whose setIconImages(null) clears the icon list; calling it in
        // the other order would lose this icon. The image is resolved from the root of the
        // classpath.
        setIconImage(new ImageIcon(getClass().getResource("/Icones/logo_principal.png")).getImage());
        // Runs inside the constructor, so the general settings are loaded, and the creation dialog
        // is shown if needed, before the first getInstance call returns.
        verificaConfigGerais();
       
    }
   
    /**
     * Replaces the content pane with a desktop pane that paints the large logo scaled over its
     * whole area. Assigning the field means getDesktopPane returns this new pane from then on.
     */
    private void setBackgroundPane()
    {
        try 
        {
            // The URL is resolved against the resource's own URL using the same file name, so it
            // points at the same file. If the resource is absent, the relative spec has no
            // protocol and the URL constructor throws MalformedURLException, which is an
            // IOException; the empty catch then leaves img null.
            img = ImageIO.read(new URL(getClass().getResource("/Icones/logo_principal_grande.jpg"), "logo_principal_grande.jpg"));
        }
        catch (IOException e) {         }

        jDesktopPane = new JDesktopPane() 
        {
            @Override
            public void paintComponent(Graphics g) 
            {
                super.paintComponent(g);
                // With no image loaded, the pane still clears its background and draws a text
                // notice at pixel 50,50 instead of the logo.
                if (img != null)
                {
                    // Passing the pane's current width and height stretches the image to fill it,
                    // so after a resize the next repaint rescales the logo without keeping its
                    // aspect ratio.
                    g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
                } 
                else 
                {
                    g.drawString("Image not found", 50, 50);
                }
            }
        };
        
        // After this call the frame's content pane is just the painted desktop pane; the
        // GroupLayout content pane built in initComponents, which holds the status panel, is no
        // longer the content pane.
        setContentPane(jDesktopPane);
    }
    
    /**
     * Returns whichever pane the field currently holds: the plain one from initComponents, or the
     * painted one if setBackgroundPane has since run.
     */
    public JDesktopPane getDesktopPane()
    {
       return jDesktopPane;
    }

    /**
     * Accepts the stored general settings only when the DAO returns a record whose id is exactly
     * 1. Examples: null goes to the else branch, a record with id 2 also goes there, and only id 1
     * is kept. The else branch asks the DAO to create the first record and tells the user so.
     */
    public void verificaConfigGerais()
    {
        ConfiguracoesGerais g = new ConfiguracoesGerais();
        
        g = DAOConfiguracoesGerais.buscaConfigGeral();
        
        if (g != null && g.getIdConfigGeral() == 1)
            configuracoesGerais = g;
        else
        {
            DAOConfiguracoesGerais.primeiroCadastroConfigGerais();
            
            configuracoesGerais = g;
            // The null parent makes the dialog centered on the screen rather than over this frame,
            // which is not yet visible when this runs from the constructor.
            JOptionPane.showMessageDialog(null, "Configurações Gerais não encontrado\n cadastrado");
        }
    }

    /**
     * Holds the single main window; it stays null until the first getInstance call, and no code
     * here ever resets it.
     */
    private  static Principal instance = null;

    /**
     * The first call runs the constructor, which queries the database and may show a dialog; every
     * later call returns that same frame, so state such as usuario persists across calls.
     */
    public static Principal getInstance()
    {
        if (instance == null) 
            instance = new Principal();

        return instance; 
    }
    
    /**
     * Order matters here. verificaModulosAtivos first sets the five module menus from company
     * data, and the role checks then hide items afterwards. For example, group 2 hides Fazenda
     * even when that module is enabled. If the calls were swapped, the module check would make
     * those menus visible again.
     */
    public void recebeUsuarioLogin(Usuario u)
    {   
        verificaModulosAtivos();
        
        // u must be non-null because getId and getGrupoAcesso are called on it directly. It
        // replaces the empty Usuario created with the frame.
        usuario = u;
        
        // Only id 0 shows the Módulos Ativos item; every other id hides it. verificaModulosAtivos
        // does not touch this item, so this check alone decides its visibility.
        if (usuario.getId() == 0)
            jMenuModulosAtivos.setVisible(true);
        else
            jMenuModulosAtivos.setVisible(false);

        // Groups other than 2 and 3 hide nothing beyond the module settings. Items hidden here are
        // never made visible again by this class, except the five module menus that
        // verificaModulosAtivos re-evaluates on each login.
        if(u.getGrupoAcesso() == 2) // Balanceiro
            desabilhaOpcMenuBalanceiro();

        if(u.getGrupoAcesso() == 3) // Classificador
            desabilitaOpcMenuClassificador();

        // The frame becomes visible only after the menus have been filtered, so a restricted user
        // never sees the full menu. The user name then replaces the "..." placeholder in the
        // status bar.
        getInstance().setVisible(true);
        
        getInstance().jtNomeUsuarioLogado.setText(u.getNome());
        
        
        // The lookup key is the PC name held by the current local-settings object, and the result
        // replaces that object. The next line reads the result directly, so this code relies on
        // the DAO returning an object.
        configuracoesLocais = DAOConfiguracoesLocais.pesquisaConfig(configuracoesLocais.getNomePc());

        // Only the value 1 opens automatic weighing after login; any other value, including 0,
        // skips both steps below.
        if (configuracoesLocais.getAbrirTelaPesagemAutomaticaIniciar() == 1)
        {            
            try 
            {
                // A PropertyVetoException from activating the automatic weighing screen is logged,
                // and login continues.
                PesagemAutomatica.getInstance().setAtivaPesagemAutomatica();
            } 
            catch (PropertyVetoException ex) 
            {
                Logger.getLogger(TicketsDePesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
            }

            try 
            {
                // This call sits in its own try so that a veto in the previous step does not skip
                // the scale check. Serial-port failures from the gnu.io library, such as a port
                // already in use or unsupported settings, are logged without stopping the login.
                PesagemAutomatica.getInstance().verificaBalancaConectada();
            } 
            catch (PortInUseException ex) 
            {
                Logger.getLogger(TicketsDePesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
            } 
            catch (IOException ex) 
            {
                Logger.getLogger(TicketsDePesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
            } 
            catch (UnsupportedCommOperationException ex) 
            {
                Logger.getLogger(TicketsDePesagemAutomatica.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Reads the company record and updates the version label and the five module menus. A flag
     * equal to 0 hides its menu; any other value shows it. For example, getModuloFazenda returning
     * 0 hides Fazenda, while 1 or 2 shows it. The first, icon-only menu and Relatórios are never
     * changed here.
     */
    public void verificaModulosAtivos()
    {
        Empresa e = new Empresa();
        
        // The DAO result replaces the empty Empresa and is used without a null check, so the
        // company record must exist when this runs.
        e = DAOEmpresa.pegaDadosEmpresa();
        
        // Overwrites the version text set in initComponents with the value stored on the company
        // record.
        jtVersaoSistema.setText(e.getVersaoSistema());
        
        if (e.getModuloCadastro() == 0)
            menuCadastro.setVisible(false);
        else
            menuCadastro.setVisible(true);
        
        if (e.getModuloArmazem() == 0)
            menuArmazenagem.setVisible(false);
        else
            menuArmazenagem.setVisible(true);
        
        if (e.getModuloFazenda() == 0)
            MenuFazenda.setVisible(false);        
        else
            MenuFazenda.setVisible(true);        
        
        if (e.getModuloOrdenha() == 0)
            MenuOrdenha.setVisible(false);        
        else
            MenuOrdenha.setVisible(true);
        
        if (e.getModuloNFe()== 0)
            MenuNFe.setVisible(false);        
        else
            MenuNFe.setVisible(true);
    }
    
    /**
     * For group 2, this leaves only Parceiros under Cadastro, and Pesagem, Tickets de Pesagem and
     * Ticket de Pesagem Automática under Armazenagem. It hides Fazenda entirely. In the first menu
     * only Backup remains, plus Módulos Ativos when the user id is 0; NFe, Ordenha and Relatórios
     * keep their module-based visibility.
     */
    public void desabilhaOpcMenuBalanceiro()
    {
        jtMenuConfiguracoesGerais.setVisible(false);
        jtMenuConfiguracoesLocais.setVisible(false);
        jMenuEquipamentosExternos.setVisible(false);
        jMenuUsuarios.setVisible(false);
        jMenuClassificacao.setVisible(false);
        jMenuTransferenciaSaldo.setVisible(false);
        jMenuProdutos.setVisible(false);
        jMenuEmbarqueDesembarque.setVisible(false);
        jMenuDepositos.setVisible(false);
        jMenuContratos.setVisible(false);
        JMenuAcertoSaldosTaxas.setVisible(false);
        MenuFazenda.setVisible(false);
    }
    
    /**
     * For group 3, hiding the whole Cadastro menu also removes Parceiros and Produtos. Under
     * Armazenagem only Classificação remains, and Fazenda is hidden. NFe, Ordenha and Relatórios
     * keep whatever verificaModulosAtivos set.
     */
    public void desabilitaOpcMenuClassificador()
    {
        jtMenuConfiguracoesGerais.setVisible(false);
        jtMenuConfiguracoesLocais.setVisible(false);
        jMenuEquipamentosExternos.setVisible(false);
        jMenuUsuarios.setVisible(false);
        jMenuEmbarqueDesembarque.setVisible(false);
        jMenuDepositos.setVisible(false);
        jMenuPesagem.setVisible(false);        
        jMenuTicketsPesagem.setVisible(false);        
        jMenuTransferenciaSaldo.setVisible(false);
        jMenuContratos.setVisible(false);
        menuCadastro.setVisible(false);
        JMenuAcertoSaldosTaxas.setVisible(false);
        JMenuTicketPesagemAutomatica.setVisible(false);
        MenuFazenda.setVisible(false);
            
    }
    
    /**
     * Creates every component field, wires each menu item's listener to its private handler, lays
     * out the frame and packs it. Accelerators are grouped by menu, and each key combination must
     * stay unique, or two items would compete for the same keystroke: Alt+F2 to F6 for the first
     * menu, plain F2 to F6 for Cadastro, Shift+F2 to F8 for Armazenagem, Ctrl+F2 to F5 for
     * Fazenda, Ctrl+N and Ctrl+O for NFe, Ctrl+Shift+F2 to F5 for Ordenha, and Alt+Insert for
     * Relatórios.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        jMenuItem7 = new javax.swing.JMenuItem();
        jDesktopPane = new javax.swing.JDesktopPane();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jtNomeUsuarioLogado = new javax.swing.JLabel();
        jtVersaoSistema = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jtMenuConfiguracoesGerais = new javax.swing.JMenuItem();
        jtMenuConfiguracoesLocais = new javax.swing.JMenuItem();
        jMenuEquipamentosExternos = new javax.swing.JMenuItem();
        jMenuModulosAtivos = new javax.swing.JMenuItem();
        jMenuItem9 = new javax.swing.JMenuItem();
        menuCadastro = new javax.swing.JMenu();
        jMenuParceiros = new javax.swing.JMenuItem();
        jMenuProdutos = new javax.swing.JMenuItem();
        jMenuEmbarqueDesembarque = new javax.swing.JMenuItem();
        jMenuDepositos = new javax.swing.JMenuItem();
        jMenuUsuarios = new javax.swing.JMenuItem();
        menuArmazenagem = new javax.swing.JMenu();
        jMenuPesagem = new javax.swing.JMenuItem();
        jMenuTicketsPesagem = new javax.swing.JMenuItem();
        jMenuClassificacao = new javax.swing.JMenuItem();
        jMenuTransferenciaSaldo = new javax.swing.JMenuItem();
        jMenuContratos = new javax.swing.JMenuItem();
        JMenuAcertoSaldosTaxas = new javax.swing.JMenuItem();
        JMenuTicketPesagemAutomatica = new javax.swing.JMenuItem();
        MenuFazenda = new javax.swing.JMenu();
        jMenuTalhao = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        jMenuEstoque = new javax.swing.JMenuItem();
        jMenuItem2 = new javax.swing.JMenuItem();
        MenuNFe = new javax.swing.JMenu();
        jMenuNFe = new javax.swing.JMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        MenuOrdenha = new javax.swing.JMenu();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem6 = new javax.swing.JMenuItem();
        jMenuItem8 = new javax.swing.JMenuItem();
        MenuRelatorios = new javax.swing.JMenu();
        jMenuRelatorios = new javax.swing.JMenuItem();

        jMenuItem7.setText("jMenuItem7");

        // Closing this frame ends the whole JVM, so every other screen closes with it.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("SAFRAS");
        // Clears any frame icons; the constructor sets the real icon after this method returns.
        setIconImages(null);

        jDesktopPane.setBackground(new java.awt.Color(255, 255, 255));
        jDesktopPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jDesktopPane.setForeground(new java.awt.Color(0, 153, 51));

        // The desktop pane's layout has only flexible gaps, minimum 0 and preferred 766 wide by
        // 393 high with no maximum. It therefore takes part in packing at that size and grows
        // freely when the frame is maximized.
        GroupLayout jDesktopPaneLayout = new GroupLayout(jDesktopPane);
        jDesktopPane.setLayout(jDesktopPaneLayout);
        jDesktopPaneLayout.setHorizontalGroup(
            jDesktopPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 766, Short.MAX_VALUE)
        );
        jDesktopPaneLayout.setVerticalGroup(
            jDesktopPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 393, Short.MAX_VALUE)
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel1.setFont(new java.awt.Font("sansserif", 1, 12));
        jLabel1.setText("Usuário: ");

        jtNomeUsuarioLogado.setFont(new java.awt.Font("sansserif", 1, 12));
        jtNomeUsuarioLogado.setText("...");

        jtVersaoSistema.setFont(new java.awt.Font("sansserif", 1, 12));
        jtVersaoSistema.setText("2.12.24.21");

        jLabel4.setFont(new java.awt.Font("sansserif", 1, 12));
        jLabel4.setText("Versão: ");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The flexible 578-pixel gap between the user name and the version label absorbs extra
        // width, so the version pair stays pinned to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtNomeUsuarioLogado)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 578, Short.MAX_VALUE)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtVersaoSistema)
                .addContainerGap())
        );
        // BASELINE aligns the text baselines of all four labels, and the leading unbounded
        // container gap pushes the row to the bottom of the panel.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtNomeUsuarioLogado)
                    .addComponent(jtVersaoSistema)
                    .addComponent(jLabel4))
                .addContainerGap())
        );

        jMenuBar1.setBackground(java.awt.Color.gray);
        jMenuBar1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jMenuBar1.setForeground(new java.awt.Color(0, 102, 0));
        jMenuBar1.setToolTipText("");
        jMenuBar1.setFont(new java.awt.Font("sansserif", 1, 12));

        // This menu has an icon and no text, so it appears in the menu bar as the logo alone.
        jMenu1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/logo_pequeno.png"))); // NOI18N

        jtMenuConfiguracoesGerais.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, java.awt.event.InputEvent.ALT_MASK));
        jtMenuConfiguracoesGerais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/conf_gerais.png"))); // NOI18N
        jtMenuConfiguracoesGerais.setText("Configurações Gerais");
        jtMenuConfiguracoesGerais.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jtMenuConfiguracoesGeraisActionPerformed(evt);
            }
        });
        jMenu1.add(jtMenuConfiguracoesGerais);

        jtMenuConfiguracoesLocais.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, java.awt.event.InputEvent.ALT_MASK));
        jtMenuConfiguracoesLocais.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/conf_locais.png"))); // NOI18N
        jtMenuConfiguracoesLocais.setText(" Configurações Locais");
        jtMenuConfiguracoesLocais.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jtMenuConfiguracoesLocaisActionPerformed(evt);
            }
        });
        jMenu1.add(jtMenuConfiguracoesLocais);

        jMenuEquipamentosExternos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.ALT_MASK));
        jMenuEquipamentosExternos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/balanca.png"))); // NOI18N
        jMenuEquipamentosExternos.setText("Equipamentos Externos");
        jMenuEquipamentosExternos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuEquipamentosExternosActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuEquipamentosExternos);

        jMenuModulosAtivos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, java.awt.event.InputEvent.ALT_MASK));
        jMenuModulosAtivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/modulos_icone_40.png"))); // NOI18N
        jMenuModulosAtivos.setText("Módulos Ativos");
        jMenuModulosAtivos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuModulosAtivosActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuModulosAtivos);

        jMenuItem9.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.ALT_MASK));
        jMenuItem9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/backup.png"))); // NOI18N
        jMenuItem9.setText("Backup");
        jMenuItem9.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem9ActionPerformed(evt);
            }
        });
        jMenu1.add(jMenuItem9);

        jMenuBar1.add(jMenu1);

        menuCadastro.setText("Cadastro");
        menuCadastro.setFont(new java.awt.Font("sansserif", 1, 12));

        // Modifier 0 makes plain F2 the accelerator; the Alt, Shift and Ctrl variants of F2 belong
        // to other menus.
        jMenuParceiros.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, 0));
        jMenuParceiros.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/people-icon.png"))); // NOI18N
        jMenuParceiros.setText("Parceiros");
        jMenuParceiros.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuParceirosActionPerformed(evt);
            }
        });
        menuCadastro.add(jMenuParceiros);

        jMenuProdutos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
        jMenuProdutos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/corn-icon.png"))); // NOI18N
        jMenuProdutos.setText("Produtos");
        jMenuProdutos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuProdutosActionPerformed(evt);
            }
        });
        menuCadastro.add(jMenuProdutos);

        jMenuEmbarqueDesembarque.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0));
        jMenuEmbarqueDesembarque.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/worker-brown-icon.png"))); // NOI18N
        jMenuEmbarqueDesembarque.setText("Embarque/Desembarque");
        jMenuEmbarqueDesembarque.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuEmbarqueDesembarqueActionPerformed(evt);
            }
        });
        menuCadastro.add(jMenuEmbarqueDesembarque);

        jMenuDepositos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0));
        jMenuDepositos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Depositos.png"))); // NOI18N
        jMenuDepositos.setText("Depósito");
        jMenuDepositos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuDepositosActionPerformed(evt);
            }
        });
        menuCadastro.add(jMenuDepositos);

        jMenuUsuarios.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0));
        jMenuUsuarios.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/user-settings-icon.png"))); // NOI18N
        jMenuUsuarios.setText("Usuários");
        jMenuUsuarios.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuUsuariosActionPerformed(evt);
            }
        });
        menuCadastro.add(jMenuUsuarios);

        jMenuBar1.add(menuCadastro);

        menuArmazenagem.setText("Armazenagem");
        menuArmazenagem.setFont(new java.awt.Font("sansserif", 1, 12));

        // The Armazenagem items use Shift with F2 to F8, so they do not collide with the plain
        // function keys of Cadastro.
        jMenuPesagem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, java.awt.event.InputEvent.SHIFT_MASK));
        jMenuPesagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Lorry-icon.png"))); // NOI18N
        jMenuPesagem.setText("Pesagem");
        jMenuPesagem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuPesagemActionPerformed(evt);
            }
        });
        menuArmazenagem.add(jMenuPesagem);

        jMenuTicketsPesagem.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, java.awt.event.InputEvent.SHIFT_MASK));
        jMenuTicketsPesagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png"))); // NOI18N
        jMenuTicketsPesagem.setText("Tickets de Pesagem");
        jMenuTicketsPesagem.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuTicketsPesagemActionPerformed(evt);
            }
        });
        menuArmazenagem.add(jMenuTicketsPesagem);

        jMenuClassificacao.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.SHIFT_MASK));
        jMenuClassificacao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Classificacao.png"))); // NOI18N
        jMenuClassificacao.setText("Classificação");
        jMenuClassificacao.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuClassificacaoActionPerformed(evt);
            }
        });
        menuArmazenagem.add(jMenuClassificacao);

        jMenuTransferenciaSaldo.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, java.awt.event.InputEvent.SHIFT_MASK));
        jMenuTransferenciaSaldo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/icone_tabela.png"))); // NOI18N
        jMenuTransferenciaSaldo.setText("Transferência de Saldos");
        jMenuTransferenciaSaldo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuTransferenciaSaldoActionPerformed(evt);
            }
        });
        menuArmazenagem.add(jMenuTransferenciaSaldo);

        jMenuContratos.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, java.awt.event.InputEvent.SHIFT_MASK));
        jMenuContratos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/reports-icon.png"))); // NOI18N
        jMenuContratos.setText(" Contratos");
        jMenuContratos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuContratosActionPerformed(evt);
            }
        });
        menuArmazenagem.add(jMenuContratos);

        JMenuAcertoSaldosTaxas.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, java.awt.event.InputEvent.SHIFT_MASK));
        JMenuAcertoSaldosTaxas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/acerto_saldos_taxas.png"))); // NOI18N
        JMenuAcertoSaldosTaxas.setText("Acerto de Saldos e Taxas");
        JMenuAcertoSaldosTaxas.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                JMenuAcertoSaldosTaxasActionPerformed(evt);
            }
        });
        menuArmazenagem.add(JMenuAcertoSaldosTaxas);

        JMenuTicketPesagemAutomatica.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F8, java.awt.event.InputEvent.SHIFT_MASK));
        JMenuTicketPesagemAutomatica.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/bar_code_icone_32.png"))); // NOI18N
        JMenuTicketPesagemAutomatica.setText("Ticket de Pesagem Automática");
        JMenuTicketPesagemAutomatica.setToolTipText("");
        JMenuTicketPesagemAutomatica.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                JMenuTicketPesagemAutomaticaActionPerformed(evt);
            }
        });
        menuArmazenagem.add(JMenuTicketPesagemAutomatica);

        jMenuBar1.add(menuArmazenagem);

        MenuFazenda.setText("Fazenda");
        MenuFazenda.setFont(new java.awt.Font("sansserif", 1, 12));

        jMenuTalhao.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, java.awt.event.InputEvent.CTRL_MASK));
        jMenuTalhao.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/talhao.png"))); // NOI18N
        jMenuTalhao.setText(" Talhão");
        jMenuTalhao.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuTalhaoActionPerformed(evt);
            }
        });
        MenuFazenda.add(jMenuTalhao);

        jMenuItem3.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Document-write-icon.png"))); // NOI18N
        jMenuItem3.setText("Tickets Externos");
        jMenuItem3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem3ActionPerformed(evt);
            }
        });
        MenuFazenda.add(jMenuItem3);

        jMenuEstoque.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.CTRL_MASK));
        jMenuEstoque.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/estoque.png"))); // NOI18N
        jMenuEstoque.setText("Estoque e Movimentação");
        jMenuEstoque.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuEstoqueActionPerformed(evt);
            }
        });
        MenuFazenda.add(jMenuEstoque);

        jMenuItem2.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/fatura32x32.png"))); // NOI18N
        jMenuItem2.setText("Faturas");
        jMenuItem2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem2ActionPerformed(evt);
            }
        });
        MenuFazenda.add(jMenuItem2);

        jMenuBar1.add(MenuFazenda);

        MenuNFe.setText("NFe");
        MenuNFe.setFont(new java.awt.Font("sansserif", 1, 12));

        jMenuNFe.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_N, java.awt.event.InputEvent.CTRL_MASK));
        jMenuNFe.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/nfe_36_36.png"))); // NOI18N
        jMenuNFe.setText(" NFe");
        jMenuNFe.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuNFeActionPerformed(evt);
            }
        });
        MenuNFe.add(jMenuNFe);

        jMenuItem1.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O, java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/configuracoes.png"))); // NOI18N
        jMenuItem1.setText("Categorias de NFe");
        jMenuItem1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem1ActionPerformed(evt);
            }
        });
        MenuNFe.add(jMenuItem1);

        jMenuBar1.add(MenuNFe);

        MenuOrdenha.setText("Ordenha");
        MenuOrdenha.setFont(new java.awt.Font("sansserif", 1, 12));

        // The Ordenha items combine the Shift and Ctrl masks, which keeps them apart from the
        // Ctrl-only Fazenda keys on the same function keys.
        jMenuItem4.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F2, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/bovino_femea.png"))); // NOI18N
        jMenuItem4.setText("Fêmeas");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuItem4ActionPerformed(evt);
            }
        });
        MenuOrdenha.add(jMenuItem4);

        jMenuItem5.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/bovino_macho.png"))); // NOI18N
        jMenuItem5.setText("Machos");
        MenuOrdenha.add(jMenuItem5);

        jMenuItem6.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/botijao_semem.png"))); // NOI18N
        jMenuItem6.setText("Banco de Sêmem");
        MenuOrdenha.add(jMenuItem6);

        jMenuItem8.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, java.awt.event.InputEvent.SHIFT_MASK | java.awt.event.InputEvent.CTRL_MASK));
        jMenuItem8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/ovulo_fecundado.png"))); // NOI18N
        jMenuItem8.setText("Coberturas");
        MenuOrdenha.add(jMenuItem8);

        jMenuBar1.add(MenuOrdenha);

        MenuRelatorios.setText(" Relatórios");
        MenuRelatorios.setFont(new java.awt.Font("sansserif", 1, 12));

        jMenuRelatorios.setAccelerator(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_INSERT, java.awt.event.InputEvent.ALT_MASK));
        jMenuRelatorios.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icones/Chart-Bar-Table-icon.png"))); // NOI18N
        jMenuRelatorios.setText("Relatórios");
        jMenuRelatorios.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jMenuRelatoriosActionPerformed(evt);
            }
        });
        MenuRelatorios.add(jMenuRelatorios);

        jMenuBar1.add(MenuRelatorios);

        setJMenuBar(jMenuBar1);

        // The content pane stacks the desktop pane directly above the status panel. Both stretch
        // horizontally to the frame's width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jDesktopPane)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jDesktopPane)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame to the preferred sizes computed above; the constructor maximizes it
        // right after.
        pack();
    }

    /**
     * Each handler works on the target screen's single instance, so repeated clicks reopen the
     * same object with its previous state. setPosicao runs after the screen is made visible.
     */
    private void jMenuParceirosActionPerformed(java.awt.event.ActionEvent evt) 
    {
        Parceiros.getInstance().setVisible(true);
        Parceiros.getInstance().setPosicao();
    }

    private void jMenuProdutosActionPerformed(java.awt.event.ActionEvent evt)
    {
        Produtos.getInstance().setVisible(true);
        Produtos.getInstance().setPosicao();
    }

    /**
     * The screen is opened first and the scale connection is checked second. Serial-port failures
     * are logged only, so the screen stays open even without a connected scale.
     */
    private void jMenuPesagemActionPerformed(java.awt.event.ActionEvent evt)
    {
        Pesagem.getInstance().setVisible(true);
        Pesagem.getInstance().setPosicao();

        try 
        {
            Pesagem.getInstance().verificaBalancaConectada();
        } 
        catch (PortInUseException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (IOException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        } 
        catch (UnsupportedCommOperationException ex) 
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void jMenuEmbarqueDesembarqueActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadEmbarqueDesembarque.getInstance().setVisible(true);
    }

    private void jMenuDepositosActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadDeposito.getInstance().setVisible(true);
    }

    private void jMenuTicketsPesagemActionPerformed(java.awt.event.ActionEvent evt)
    {
        TicketsDePesagem.getInstance().setVisible(true);
        TicketsDePesagem.getInstance().setPosicao();
    }

    private void jMenuClassificacaoActionPerformed(java.awt.event.ActionEvent evt)
    {
        LaudosDeClassificacao.getInstance().setVisible(true);
        LaudosDeClassificacao.getInstance().setPosicao();
    }

    /**
     * The grain combo is reloaded before the screen is shown, so each opening reflects the current
     * data.
     */
    private void jtMenuConfiguracoesGeraisActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadConfiguracoesGerais.getInstance().carregaComboGraos();
        CadConfiguracoesGerais.getInstance().setVisible(true);
        CadConfiguracoesGerais.getInstance().setPosicao();
    }

    private void jMenuUsuariosActionPerformed(java.awt.event.ActionEvent evt)
    {
        Usuarios.getInstance().setVisible(true);
        Usuarios.getInstance().setPosicao();
    }

    private void jMenuEquipamentosExternosActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadEquipamentosExternos.getInstance().setVisible(true);
        CadEquipamentosExternos.getInstance().setPosicao();
    }

    /**
     * Passes the local settings loaded in recebeUsuarioLogin, or the initial empty object if no
     * login has run yet. Any edits made on that screen act on the same instance this frame holds.
     */
    private void jtMenuConfiguracoesLocaisActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadConfiguracoesLocais.getInstance().setEditarConfiguracoesLocais(configuracoesLocais);
        CadConfiguracoesLocais.getInstance().setPosicao();
    }

    private void jMenuRelatoriosActionPerformed(java.awt.event.ActionEvent evt)
    {
        Relatorios.getInstance().setVisible(true);
        Relatorios.getInstance().setPosicao();
    }

    private void jMenuTransferenciaSaldoActionPerformed(java.awt.event.ActionEvent evt)
    {
        TransferenciasSaldo.getInstance().setVisible(true);
        TransferenciasSaldo.getInstance().setPosicao();
    }

    private void jMenuContratosActionPerformed(java.awt.event.ActionEvent evt)
    {
        Contratos.getInstance().setVisible(true);
        Contratos.getInstance().setPosicao();
    }

    private void jMenuTalhaoActionPerformed(java.awt.event.ActionEvent evt) 
    {
        Talhoes.getInstance().setVisible(true);
        Talhoes.getInstance().setPosicao();
    }

    /**
     * Each opening shows the screen first, then reloads the deposit and client combos and the two
     * lists of the last 50 entry and loan documents, and positions the screen last.
     */
    private void jMenuEstoqueActionPerformed(java.awt.event.ActionEvent evt) 
    {
        TelaEstoqueMovimentacao.getInstance().setVisible(true);
        TelaEstoqueMovimentacao.getInstance().carregaComboDepositos();
        TelaEstoqueMovimentacao.getInstance().carregaComboCliente();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEntrada();
        TelaEstoqueMovimentacao.getInstance().listaUltimos50DocumentosEmprestimo();
        TelaEstoqueMovimentacao.getInstance().setPosicao();
    }

    /**
     * The list of the last 50 records is reloaded after the screen is shown and positioned, so
     * each opening displays fresh data.
     */
    private void JMenuAcertoSaldosTaxasActionPerformed(java.awt.event.ActionEvent evt) 
    {
        AcertosSaldosTaxas.getInstance().setVisible(true);
        AcertosSaldosTaxas.getInstance().setPosicao();
        AcertosSaldosTaxas.getInstance().listaUltimos50();
    }
    
    private void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt)
    {
        Faturas.getInstance().setVisible(true);
        Faturas.getInstance().setPosicao();
    }

    private void jMenuItem3ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        TicketsExternos.getInstance().setVisible(true);
        TicketsExternos.getInstance().setPosicao();
    }

    /**
     * Unlike most handlers, this one only shows the screen and does not call setPosicao.
     */
    private void jMenuModulosAtivosActionPerformed(java.awt.event.ActionEvent evt) 
    {
        ModulosAtivos.getInstance().setVisible(true);
    }

    private void jMenuItem4ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        BovinosFemeas.getInstance().setVisible(true);
        BovinosFemeas.getInstance().setPosicao();
    }

    /**
     * Like the adjustments screen, this reloads the last 50 records on every opening, after making
     * the screen visible and positioning it.
     */
    private void JMenuTicketPesagemAutomaticaActionPerformed(java.awt.event.ActionEvent evt) 
    {
        TicketsDePesagemAutomatica.getInstance().setVisible(true);
        TicketsDePesagemAutomatica.getInstance().setPosicao();
        TicketsDePesagemAutomatica.getInstance().listaUltimos50();
    }

    private void jMenuNFeActionPerformed(java.awt.event.ActionEvent evt)
    {
        NotasFiscaisEletronicas.getInstance().setVisible(true);
        NotasFiscaisEletronicas.getInstance().setPosicao();
    }

    private void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        CadCategoriasNFe.getInstance().setVisible(true);
        CadCategoriasNFe.getInstance().setPosicao();
    }

    /**
     * Starts the batch script through the Windows command interpreter. exec returns without
     * waiting for the script to finish, so the backup runs on its own while the interface keeps
     * working. If the interpreter cannot be started, the IOException is logged and nothing else
     * happens.
     */
    private void jMenuItem9ActionPerformed(java.awt.event.ActionEvent evt)
    {
        try
        {
            Runtime.getRuntime().exec("cmd /c start C:\\SAFRAS\\script_backup.bat");
        } catch (IOException ex)
        {
            Logger.getLogger(Principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * These component fields are assigned once in initComponents. The action handlers,
     * verificaModulosAtivos and the two role methods all refer to them by these exact names.
     */
    private JMenuItem JMenuAcertoSaldosTaxas;
    private JMenuItem JMenuTicketPesagemAutomatica;
    private JMenu MenuFazenda;
    private JMenu MenuNFe;
    private JMenu MenuOrdenha;
    private JMenu MenuRelatorios;
    /**
     * Set in initComponents and replaced if setBackgroundPane runs; getDesktopPane always returns
     * the current value.
     */
    private JDesktopPane jDesktopPane;
    private JLabel jLabel1;
    private JLabel jLabel4;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuClassificacao;
    private JMenuItem jMenuContratos;
    private JMenuItem jMenuDepositos;
    private JMenuItem jMenuEmbarqueDesembarque;
    private JMenuItem jMenuEquipamentosExternos;
    private JMenuItem jMenuEstoque;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JMenuItem jMenuModulosAtivos;
    private JMenuItem jMenuNFe;
    private JMenuItem jMenuParceiros;
    private JMenuItem jMenuPesagem;
    private JMenuItem jMenuProdutos;
    private JMenuItem jMenuRelatorios;
    private JMenuItem jMenuTalhao;
    private JMenuItem jMenuTicketsPesagem;
    private JMenuItem jMenuTransferenciaSaldo;
    private JMenuItem jMenuUsuarios;
    private JPanel jPanel1;
    private JMenuItem jtMenuConfiguracoesGerais;
    private JMenuItem jtMenuConfiguracoesLocais;
    /**
     * Shows "..." until recebeUsuarioLogin writes the logged-in user's name into it.
     */
    private JLabel jtNomeUsuarioLogado;
    /**
     * Starts with the text set in initComponents and is overwritten with the company record's
     * version in verificaModulosAtivos.
     */
    private JLabel jtVersaoSistema;
    private JMenu menuArmazenagem;
    private JMenu menuCadastro;

}
