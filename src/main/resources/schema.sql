-- Database of the program (MariaDB / MySQL dialect), loaded into `dbsafras` by scripts/start-db.sh.
-- Every table and column here is one that the SQL in src/main/java reads or writes; the names,
-- including their slips (`gruo_acesso`, `balcanca_conectada`, `limte_verde`, `calcuca_quebrados`,
-- `vesao`, `produtos_docuemnto_movimentacao_saida`, `versão_do_sistema`...), are the ones that SQL uses.
-- Types follow how the DAOs read each column (getInt -> INT, getDouble -> DOUBLE, getDate -> DATE,
-- getString -> VARCHAR/TEXT); dates kept as display text ("dd/MM/yyyy HH:mm:ss") are VARCHAR.
-- The server runs with lower_case_table_names=1 (the SQL names tables in mixed case) and
-- sql_mode=''; the inserts leave many columns out, so every column has a default.
SET NAMES utf8mb4;

CREATE TABLE `acerto_saldos_taxas` (
  `id_acerto_saldos_taxas` INT NOT NULL AUTO_INCREMENT,
  `data_inicial` DATE NULL DEFAULT NULL,
  `data_final` DATE NULL DEFAULT NULL,
  `fk_parceiro` INT NOT NULL DEFAULT 0,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `fk_ticket` INT NOT NULL DEFAULT 0,
  `saldo_dia` DOUBLE NOT NULL DEFAULT 0,
  `total_recepcao` DOUBLE NOT NULL DEFAULT 0,
  `total_expedicao` DOUBLE NOT NULL DEFAULT 0,
  `total_armazenagem` DOUBLE NOT NULL DEFAULT 0,
  `total_quebra_tecnica` DOUBLE NOT NULL DEFAULT 0,
  `quebra_tecnica_descontada` DOUBLE NOT NULL DEFAULT 0,
  `acertado_diferenca_quebra` INT NOT NULL DEFAULT 0,
  `valor_saca_acerto_diferenca` DOUBLE NOT NULL DEFAULT 0,
  `total_diferenca_quebra` DOUBLE NOT NULL DEFAULT 0,
  `valor_total_devido` DOUBLE NOT NULL DEFAULT 0,
  `data_Acerto` DATE NULL DEFAULT NULL,
  `id_usuario_acerto` INT NOT NULL DEFAULT 0,
  `desconto` DOUBLE NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `valor_diferenca_quebra` DOUBLE NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `fk_safra` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_acerto_saldos_taxas`)
) ENGINE=InnoDB;

CREATE TABLE `auditoria_exportacao` (
  `id_auditoria_exportacao` INT NOT NULL AUTO_INCREMENT,
  `script` MEDIUMTEXT NOT NULL DEFAULT '',
  `data_movimentacao` VARCHAR(45) NOT NULL DEFAULT '',
  `id_usuario` INT NOT NULL DEFAULT 0,
  `exportado` INT NOT NULL DEFAULT 0,
  `data` DATE NULL DEFAULT NULL,
  `cpf_cnpj` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_auditoria_exportacao`)
) ENGINE=InnoDB;

CREATE TABLE `balancas` (
  `id_balanca` INT NOT NULL AUTO_INCREMENT,
  `fabricante` INT NOT NULL DEFAULT 0,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `peso_maximo` DOUBLE NOT NULL DEFAULT 0,
  `informacoes_complemenares` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (`id_balanca`)
) ENGINE=InnoDB;

CREATE TABLE `bovino_femea` (
  `id_bovino_femea` INT NOT NULL AUTO_INCREMENT,
  `fk_cliente_proprietario` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  `identificacao` VARCHAR(255) NOT NULL DEFAULT '',
  `data_nascimento` DATE NULL DEFAULT NULL,
  `grau_sangue` INT NOT NULL DEFAULT 0,
  `raca` INT NOT NULL DEFAULT 0,
  `numero_patos` INT NOT NULL DEFAULT 0,
  `data_ultimo_parto` DATE NULL DEFAULT NULL,
  `lactante` INT NOT NULL DEFAULT 0,
  `situacao` INT NOT NULL DEFAULT 0,
  `fk_mae` INT NOT NULL DEFAULT 0,
  `fk_pai` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `data_morte` DATE NULL DEFAULT NULL,
  `motivo_morte` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (`id_bovino_femea`)
) ENGINE=InnoDB;

CREATE TABLE `categorias_nfe` (
  `id_categoria_nfe` INT NOT NULL AUTO_INCREMENT,
  `cfop` VARCHAR(255) NOT NULL DEFAULT '',
  `natureza_operacao` VARCHAR(255) NOT NULL DEFAULT '',
  `informacoes_complementares` TEXT NOT NULL DEFAULT '',
  `entrada_saida` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_categoria_nfe`)
) ENGINE=InnoDB;

CREATE TABLE `cidade` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nome` VARCHAR(255) NOT NULL DEFAULT '',
  `estado` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB;

CREATE TABLE `cobranca_taxa_recepcao` (
  `id_cobranca` INT NOT NULL AUTO_INCREMENT,
  `porcentual_umidade` DOUBLE NOT NULL DEFAULT 0,
  `valor_taxa` DOUBLE NOT NULL DEFAULT 0,
  `fk_produto` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_cobranca`)
) ENGINE=InnoDB;

CREATE TABLE `config_local_maquina` (
  `id_config_local_maquina` INT NOT NULL AUTO_INCREMENT,
  `nome_pc` VARCHAR(255) NOT NULL DEFAULT '',
  `endereco_MAC` VARCHAR(255) NOT NULL DEFAULT '',
  `bits_por_segundo` INT NOT NULL DEFAULT 9600,
  `bits_de_dados` INT NOT NULL DEFAULT 8,
  `paridade` VARCHAR(255) NOT NULL DEFAULT 'Nenhuma',
  `bits_de_parada` DOUBLE NOT NULL DEFAULT 1,
  `controle_fluxo` VARCHAR(255) NOT NULL DEFAULT 'Nenhum',
  `balcanca_conectada` INT NOT NULL DEFAULT 0,
  `id_balanca` INT NOT NULL DEFAULT 0,
  `tipo_conexao_balanca` INT NOT NULL DEFAULT 0,
  `endereco_ip_porta_ethernet` VARCHAR(255) NOT NULL DEFAULT '',
  `porta_ethernet` VARCHAR(255) NOT NULL DEFAULT '',
  `medidor_umidade_conectado` INT NOT NULL DEFAULT 0,
  `porta_serial_medidor_umidade` VARCHAR(255) NOT NULL DEFAULT '',
  `impressora_preferida` VARCHAR(255) NOT NULL DEFAULT '',
  `porta_serial_balanca` VARCHAR(255) NOT NULL DEFAULT '',
  `sinc_sleep` INT NOT NULL DEFAULT 0,
  `impressora_matricial` INT NOT NULL DEFAULT 0,
  `imprimir_duas_vias_matricial` INT NOT NULL DEFAULT 0,
  `imprimir_ticket_ao_gravar` INT NOT NULL DEFAULT 0,
  `utiliza_tag` INT NOT NULL DEFAULT 0,
  `porta_serial_tag` VARCHAR(255) NOT NULL DEFAULT '',
  `abrir_tela_pesagem_automatica_iniciar` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_config_local_maquina`)
) ENGINE=InnoDB;

CREATE TABLE `configuracoes_gerais_armazenagem` (
  `id_config_geral_armazenagem` INT NOT NULL AUTO_INCREMENT,
  `taxa_quebra_tecnica_mensal` DOUBLE NOT NULL DEFAULT 0,
  `tipo_cobranca_quebra_tecnica` INT NOT NULL DEFAULT 0,
  `tipo_carencia_quebra_tecnica` INT NOT NULL DEFAULT 0,
  `tipo_cobranca_unica_periodo` INT NOT NULL DEFAULT 0,
  `valor_taxa_expedicao` DOUBLE NOT NULL DEFAULT 0,
  `valor_taxa_armazenagem_quinzenal` DOUBLE NOT NULL DEFAULT 0,
  `carencia_cobranca_armazenagem` INT NOT NULL DEFAULT 0,
  `influencia_quebra_tecnica_calculo_armazenagem` INT NOT NULL DEFAULT 0,
  `sugerir_dados_ultima_pesagem_placa` INT NOT NULL DEFAULT 0,
  `sugerir_placas_recepcionadas` INT NOT NULL DEFAULT 0,
  `gerar_nfe_automaticamente_carga` INT NOT NULL DEFAULT 0,
  `fk_categoria_nfe_gerada_automaticamente_carga` INT NOT NULL DEFAULT 0,
  `gerar_nfe_automaticamente_descarga` INT NOT NULL DEFAULT 0,
  `fk_categoria_nfe_gerada_automaticamente_descarga` INT NOT NULL DEFAULT 0,
  `pasta_xml_nfe_solicitada` VARCHAR(255) NOT NULL DEFAULT '',
  `pasta_xml_nfe_autorizada` VARCHAR(255) NOT NULL DEFAULT '',
  `pasta_xml_nfe_cancelada` VARCHAR(255) NOT NULL DEFAULT '',
  `pasta_xml_nfe_reimpressao` VARCHAR(255) NOT NULL DEFAULT '',
  `numero_nfe_inicial` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_config_geral_armazenagem`)
) ENGINE=InnoDB;

CREATE TABLE `contrato_entrega_graos` (
  `id_contrato_entrega_grao` INT NOT NULL AUTO_INCREMENT,
  `fk_vendedor` INT NOT NULL DEFAULT 0,
  `fk_fazenda_vendedor` INT NOT NULL DEFAULT 0,
  `fk_comprador` INT NOT NULL DEFAULT 0,
  `fk_material` INT NOT NULL DEFAULT 0,
  `quantidade_contrato` DOUBLE NOT NULL DEFAULT 0,
  `preco_saca` DOUBLE NOT NULL DEFAULT 0,
  `data_entrega` DATE NULL DEFAULT NULL,
  `numero_contrato` VARCHAR(255) NOT NULL DEFAULT '',
  `observacao` TEXT NOT NULL DEFAULT '',
  `tipo_entrega` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `data_emissao` DATE NULL DEFAULT NULL,
  `saldo_recebido_expedido` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_contrato_entrega_grao`)
) ENGINE=InnoDB;

CREATE TABLE `contrato_has_ticket` (
  `fk_contrato` INT NOT NULL DEFAULT 0,
  `fk_ticket` INT NOT NULL DEFAULT 0,
  KEY `fk_contrato` (`fk_contrato`, `fk_ticket`)
) ENGINE=InnoDB;

CREATE TABLE `depositos` (
  `id_deposito` INT NOT NULL AUTO_INCREMENT,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_deposito`)
) ENGINE=InnoDB;

CREATE TABLE `documento_devolucao_emprestimo` (
  `id_documento_devolucao_emprestimo` INT NOT NULL AUTO_INCREMENT,
  `fk_documento_emprestimo` INT NOT NULL DEFAULT 0,
  `fk_sacado_emprestimo` INT NOT NULL DEFAULT 0,
  `fk_cedente_emprestimo` INT NOT NULL DEFAULT 0,
  `fk_fazenda_cedente_emprestimo` INT NOT NULL DEFAULT 0,
  `fk_deposito` INT NOT NULL DEFAULT 0,
  `data_devolucao` DATE NULL DEFAULT NULL,
  `saida_estoque_cedente_origem` INT NOT NULL DEFAULT 0,
  `entrada_estoque_sacado_origem` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `id_usuario_criacao` INT NOT NULL DEFAULT 0,
  `data_criacao` DATE NULL DEFAULT NULL,
  `status` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_documento_devolucao_emprestimo`)
) ENGINE=InnoDB;

CREATE TABLE `documento_devolucao_para_estoque` (
  `id_documento_devolucao` INT NOT NULL AUTO_INCREMENT,
  `fk_documento_saida` INT NOT NULL DEFAULT 0,
  `data_hora_devolucao` DATETIME NULL DEFAULT NULL,
  `id_usuario_devolucao` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (`id_documento_devolucao`)
) ENGINE=InnoDB;

CREATE TABLE `documento_emprestimo` (
  `id_documento_emprestimo` INT NOT NULL AUTO_INCREMENT,
  `fk_sacado` INT NOT NULL DEFAULT 0,
  `fk_cedente` INT NOT NULL DEFAULT 0,
  `fk_fazenda_cedente` INT NOT NULL DEFAULT 0,
  `fk_deposito` INT NOT NULL DEFAULT 0,
  `data_emprestimo` DATE NULL DEFAULT NULL,
  `data_previsao_devolucao` DATE NULL DEFAULT NULL,
  `saida_estoque_sacado` INT NOT NULL DEFAULT 0,
  `entrada_estoque_cedente` INT NOT NULL DEFAULT 0,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `id_usuario_criaca` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `devolucao_completa` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_documento_emprestimo`)
) ENGINE=InnoDB;

CREATE TABLE `documento_movimentacao` (
  `id_documento_movimentacao` INT NOT NULL AUTO_INCREMENT,
  `fk_fornecedor` INT NOT NULL DEFAULT 0,
  `fk_cliente` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  `tipo_documento` INT NOT NULL DEFAULT 0,
  `data_emissao_documento` DATE NULL DEFAULT NULL,
  `data_saida_documento` DATE NULL DEFAULT NULL,
  `data_lancamento_sistema` DATE NULL DEFAULT NULL,
  `cfop_documento` VARCHAR(255) NOT NULL DEFAULT '',
  `numero_serie_documento` VARCHAR(255) NOT NULL DEFAULT '',
  `base_calculo_icms` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms` DOUBLE NOT NULL DEFAULT 0,
  `base_calculo_icms_substituicao` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms_substituica` DOUBLE NOT NULL DEFAULT 0,
  `valor_frete` DOUBLE NOT NULL DEFAULT 0,
  `valor_seguro` DOUBLE NOT NULL DEFAULT 0,
  `valor_desconto` DOUBLE NOT NULL DEFAULT 0,
  `valor_outras_despesas_acessorios` DOUBLE NOT NULL DEFAULT 0,
  `valor_ipi` DOUBLE NOT NULL DEFAULT 0,
  `valor_total_produtos` DOUBLE NOT NULL DEFAULT 0,
  `valor_total_nota` DOUBLE NOT NULL DEFAULT 0,
  `fk_transportadora` INT NOT NULL DEFAULT 0,
  `frete_conta` INT NOT NULL DEFAULT 0,
  `placa_veiculo_transporte` VARCHAR(255) NOT NULL DEFAULT '',
  `informacao_complementares` TEXT NOT NULL DEFAULT '',
  `chave_acesso_nfe` VARCHAR(255) NOT NULL DEFAULT '',
  `status` INT NOT NULL DEFAULT 0,
  `fk_usuario_gravacao` INT NOT NULL DEFAULT 0,
  `protocolo_autorizacao_nfe` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_documento_movimentacao`)
) ENGINE=InnoDB;

CREATE TABLE `documento_movimentacao_saida` (
  `id_documento_movimentacao_saida` INT NOT NULL AUTO_INCREMENT,
  `fk_parceiro` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  `fk_talhao` INT NOT NULL DEFAULT 0,
  `tipo_saida` INT NOT NULL DEFAULT 0,
  `data_saida` DATE NULL DEFAULT NULL,
  `data_lancamento` DATE NULL DEFAULT NULL,
  `id_usuario_saida` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `custo_total_saida` DOUBLE NOT NULL DEFAULT 0,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `status` INT NOT NULL DEFAULT 0,
  `fk_safra` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_documento_movimentacao_saida`)
) ENGINE=InnoDB;

CREATE TABLE `documento_transferencia` (
  `id_documento_transferencia` INT NOT NULL AUTO_INCREMENT,
  `fk_sacado` INT NOT NULL DEFAULT 0,
  `fk_cedente` INT NOT NULL DEFAULT 0,
  `fk_deposito` INT NOT NULL DEFAULT 0,
  `tipo` INT NOT NULL DEFAULT 0,
  `data_transferencia` DATE NULL DEFAULT NULL,
  `id_usuario_criacao` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `entrada_estoque_cedente` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `fk_fazenda_cedente` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_documento_transferencia`)
) ENGINE=InnoDB;

CREATE TABLE `embarque_desembarque` (
  `id_embarque_desembarque` INT NOT NULL AUTO_INCREMENT,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_embarque_desembarque`)
) ENGINE=InnoDB;

CREATE TABLE `empresa` (
  `id_empresa` INT NOT NULL AUTO_INCREMENT,
  `tipo_pessoa` INT NOT NULL DEFAULT 0,
  `nome` VARCHAR(255) NOT NULL DEFAULT '',
  `cpf_cnpj` VARCHAR(255) NOT NULL DEFAULT '',
  `nome_fantasia` VARCHAR(255) NOT NULL DEFAULT '',
  `endereco` VARCHAR(255) NOT NULL DEFAULT '',
  `bairro` VARCHAR(255) NOT NULL DEFAULT '',
  `cep` VARCHAR(255) NOT NULL DEFAULT '',
  `estado` INT NOT NULL DEFAULT 0,
  `municipio` VARCHAR(255) NOT NULL DEFAULT '',
  `telefone` VARCHAR(255) NOT NULL DEFAULT '',
  `email` VARCHAR(255) NOT NULL DEFAULT '',
  `informacoes_complementares` TEXT NOT NULL DEFAULT '',
  `rg_ie` VARCHAR(255) NOT NULL DEFAULT '',
  `logo` VARCHAR(1000) NOT NULL DEFAULT '',
  `modulo_cadastro` INT NOT NULL DEFAULT 1,
  `modulo_armazem` INT NOT NULL DEFAULT 1,
  `modulo_fazenda` INT NOT NULL DEFAULT 1,
  `modulo_ordenha` INT NOT NULL DEFAULT 1,
  `modulo_nfe` INT NOT NULL DEFAULT 1,
  `versão_do_sistema` VARCHAR(45) NOT NULL DEFAULT '2.12.24.21',
  PRIMARY KEY (`id_empresa`)
) ENGINE=InnoDB;

CREATE TABLE `estado` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nome` VARCHAR(255) NOT NULL DEFAULT '',
  `uf` VARCHAR(2) NOT NULL DEFAULT '',
  `pais` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB;

CREATE TABLE `faturas` (
  `id_fatura` INT NOT NULL AUTO_INCREMENT,
  `fk_documento_movimentacao` INT NOT NULL DEFAULT 0,
  `parcela_numero` INT NOT NULL DEFAULT 0,
  `valor` DOUBLE NOT NULL DEFAULT 0,
  `data_vencimento` DATE NULL DEFAULT NULL,
  `tipo` INT NOT NULL DEFAULT 0,
  `pago` INT NOT NULL DEFAULT 0,
  `numero_serie_documento` VARCHAR(255) NOT NULL DEFAULT '',
  `id_usuario_pagamento` INT NOT NULL DEFAULT 0,
  `data_pagamento` DATE NULL DEFAULT NULL,
  `juros` DOUBLE NOT NULL DEFAULT 0,
  `multas` DOUBLE NOT NULL DEFAULT 0,
  `outros_valores` DOUBLE NOT NULL DEFAULT 0,
  `descontos` DOUBLE NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `valor_total_pago` DOUBLE NOT NULL DEFAULT 0,
  `forma_pagamento` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_fatura`)
) ENGINE=InnoDB;

CREATE TABLE `fazenda` (
  `idFazenda` INT NOT NULL AUTO_INCREMENT,
  `denominacao` VARCHAR(255) NOT NULL DEFAULT '',
  `endereco` VARCHAR(255) NOT NULL DEFAULT '',
  `estado` INT NOT NULL DEFAULT 0,
  `municipio` VARCHAR(255) NOT NULL DEFAULT '',
  `inscEstadual` VARCHAR(255) NOT NULL DEFAULT '',
  `matricula` VARCHAR(255) NOT NULL DEFAULT '',
  `nirf` VARCHAR(255) NOT NULL DEFAULT '',
  `ccir` VARCHAR(255) NOT NULL DEFAULT '',
  `area` VARCHAR(255) NOT NULL DEFAULT '',
  `tipoPosse` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`idFazenda`)
) ENGINE=InnoDB;

CREATE TABLE `fazendas_parceiros` (
  `fkFazenda` INT NOT NULL DEFAULT 0,
  `fkParceiro` INT NOT NULL DEFAULT 0,
  KEY `fkParceiro` (`fkParceiro`, `fkFazenda`)
) ENGINE=InnoDB;

CREATE TABLE `graos` (
  `id_grao` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `exige_classificacao_entrada` INT NOT NULL DEFAULT 0,
  `exige_classificacao_saida` INT NOT NULL DEFAULT 0,
  `obrigatorio_num_nf_descarga` INT NOT NULL DEFAULT 0,
  `nao_desconto_carga` INT NOT NULL DEFAULT 0,
  `nao_desconta_descarga` INT NOT NULL DEFAULT 0,
  `obrigatorio_transgenia` INT NOT NULL DEFAULT 0,
  `limite_impureza` DOUBLE NOT NULL DEFAULT 0,
  `limite_ardido` DOUBLE NOT NULL DEFAULT 0,
  `limite_quebrado` DOUBLE NOT NULL DEFAULT 0,
  `limte_verde` DOUBLE NOT NULL DEFAULT 0,
  `limite_total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `limite_carunchado` DOUBLE NOT NULL DEFAULT 0,
  `limite_queimados` DOUBLE NOT NULL DEFAULT 0,
  `limite_mofados` DOUBLE NOT NULL DEFAULT 0,
  `limite_umidade` DOUBLE NOT NULL DEFAULT 0,
  `calcula_impureza` INT NOT NULL DEFAULT 0,
  `calcula_ardido` INT NOT NULL DEFAULT 0,
  `calcuca_quebrados` INT NOT NULL DEFAULT 0,
  `calcula_verdes` INT NOT NULL DEFAULT 0,
  `calcula_total_avariados` INT NOT NULL DEFAULT 0,
  `calcula_carunchados` INT NOT NULL DEFAULT 0,
  `calcula_queimados` INT NOT NULL DEFAULT 0,
  `calcula_mofados` INT NOT NULL DEFAULT 0,
  `tolerancia_impureza` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_ardidos` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_quebrados` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_verdes` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_carunchados` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_queimados` DOUBLE NOT NULL DEFAULT 0,
  `tolerancia_mofados` DOUBLE NOT NULL DEFAULT 0,
  `informar_taxa_desconto_ticket` INT NOT NULL DEFAULT 0,
  `calcular_desconto_umidade_peso_liquido` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_grao`)
) ENGINE=InnoDB;

CREATE TABLE `insumos` (
  `id_insumo` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `principio_ativo` VARCHAR(255) NOT NULL DEFAULT '',
  `dose_recomendada` VARCHAR(255) NOT NULL DEFAULT '',
  `categoria_agronomica` INT NOT NULL DEFAULT 0,
  `pragas_recomendadas` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (`id_insumo`)
) ENGINE=InnoDB;

CREATE TABLE `laudo_classificacao` (
  `idlaudo_classificacao` INT NOT NULL AUTO_INCREMENT,
  `status` INT NOT NULL DEFAULT 0,
  `placa` VARCHAR(255) NOT NULL DEFAULT '',
  `data_classificacao` VARCHAR(45) NOT NULL DEFAULT '',
  `id_usuario_classificador` INT NOT NULL DEFAULT 0,
  `porcentagem_umidade` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_impureza` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_ardidos` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_quebrados` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_verdes` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_mofados` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_carunchados` DOUBLE NOT NULL DEFAULT 0,
  `porcentagem_queimados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_umidade` DOUBLE NOT NULL DEFAULT 0,
  `desconto_impureza` DOUBLE NOT NULL DEFAULT 0,
  `desconto_ardidos` DOUBLE NOT NULL DEFAULT 0,
  `desconto_quebrados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_verdes` DOUBLE NOT NULL DEFAULT 0,
  `desconto_total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_mofados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_carunchados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_queimados` DOUBLE NOT NULL DEFAULT 0,
  `concluido` INT NOT NULL DEFAULT 0,
  `fk_ticket` INT NOT NULL DEFAULT 0,
  `fk_produto_ticket` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `versao_tabela_umidade` INT NOT NULL DEFAULT 0,
  `fk_transgenia` INT NOT NULL DEFAULT 0,
  `data` DATE NULL DEFAULT NULL,
  `total_descontos` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`idlaudo_classificacao`)
) ENGINE=InnoDB;

CREATE TABLE `nfe_solicitada` (
  `id_nfe_solicitada` INT NOT NULL AUTO_INCREMENT,
  `numero_nfe` INT NOT NULL DEFAULT 0,
  `tipo_nfe` INT NOT NULL DEFAULT 0,
  `data_hora_emissao` DATETIME NULL DEFAULT NULL,
  `data_hora_saida` DATETIME NULL DEFAULT NULL,
  `fk_destinatario` INT NOT NULL DEFAULT 0,
  `fk_propriedade` INT NOT NULL DEFAULT 0,
  `fk_transportador` INT NOT NULL DEFAULT 0,
  `frete_por_conta` INT NOT NULL DEFAULT 0,
  `placa_veiculo` VARCHAR(255) NOT NULL DEFAULT '',
  `peso` VARCHAR(255) NOT NULL DEFAULT '',
  `informacoes_complementares` TEXT NOT NULL DEFAULT '',
  `fk_categoria_nfe` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_nfe_solicitada`)
) ENGINE=InnoDB;

CREATE TABLE `parceiro` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `tipoPessoa` INT NOT NULL DEFAULT 0,
  `tipoParceiro` INT NOT NULL DEFAULT 0,
  `nome` VARCHAR(255) NOT NULL DEFAULT '',
  `cpfCnpj` VARCHAR(255) NOT NULL DEFAULT '',
  `nomeFantasia` VARCHAR(255) NOT NULL DEFAULT '',
  `rgIe` VARCHAR(255) NOT NULL DEFAULT '',
  `endereco` VARCHAR(255) NOT NULL DEFAULT '',
  `bairro` VARCHAR(255) NOT NULL DEFAULT '',
  `cep` VARCHAR(255) NOT NULL DEFAULT '',
  `estado` INT NOT NULL DEFAULT 0,
  `municipio` VARCHAR(255) NOT NULL DEFAULT '',
  `email` VARCHAR(255) NOT NULL DEFAULT '',
  `informacoesComplementares` TEXT NOT NULL DEFAULT '',
  `status` INT NOT NULL DEFAULT 0,
  `cnh` VARCHAR(255) NOT NULL DEFAULT '',
  `categoriaCnh` VARCHAR(255) NOT NULL DEFAULT '',
  `validadeCnh` VARCHAR(255) NOT NULL DEFAULT '',
  `controla_estoque_deposito` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB;

CREATE TABLE `pecas` (
  `id_peca` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `codigo_original` VARCHAR(255) NOT NULL DEFAULT '',
  `aplicacao` TEXT NOT NULL DEFAULT '',
  `alocacao` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_peca`)
) ENGINE=InnoDB;

CREATE TABLE `produto_devolucao_emprestimo` (
  `id_produto_devolucao_emprestimo` INT NOT NULL AUTO_INCREMENT,
  `fk_produto_emprestado` INT NOT NULL DEFAULT 0,
  `fk_devolucao_emprestimo` INT NOT NULL DEFAULT 0,
  `quantidade_emprestada_devolvida` DOUBLE NOT NULL DEFAULT 0,
  `lote_devolucao` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_produto_devolucao_emprestimo`)
) ENGINE=InnoDB;

CREATE TABLE `produto_devolvido_estoque` (
  `id_produto_devolvido_estoque` INT NOT NULL AUTO_INCREMENT,
  `fk_produto_documento_saida` INT NOT NULL DEFAULT 0,
  `fk_documento_devolucao_estoque` INT NOT NULL DEFAULT 0,
  `fk_documento_movimentacao_saida` INT NOT NULL DEFAULT 0,
  `quantidade_devolvida` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_produto_devolvido_estoque`)
) ENGINE=InnoDB;

CREATE TABLE `produto_emprestimo` (
  `id_produto_emprestimo` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `fk_produto_documento_entrada` INT NOT NULL DEFAULT 0,
  `fk_documento_emprestimo` INT NOT NULL DEFAULT 0,
  `quantidade_emprestada` DOUBLE NOT NULL DEFAULT 0,
  `quantidade_devolvida` DOUBLE NOT NULL DEFAULT 0,
  `lote` VARCHAR(255) NOT NULL DEFAULT '',
  `data_validade` DATE NULL DEFAULT NULL,
  `valor_unitario_emprestimo` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_produto_emprestimo`)
) ENGINE=InnoDB;

CREATE TABLE `produto_nfe` (
  `id_produto_nfe` INT NOT NULL AUTO_INCREMENT,
  `fk_nfe_solicitada` INT NOT NULL DEFAULT 0,
  `fk_codigo_produto` INT NOT NULL DEFAULT 0,
  `descricao_produto` VARCHAR(255) NOT NULL DEFAULT '',
  `ncm` VARCHAR(255) NOT NULL DEFAULT '',
  `cfop` VARCHAR(255) NOT NULL DEFAULT '',
  `unidade_comercial` VARCHAR(255) NOT NULL DEFAULT '',
  `quantidade` DOUBLE NOT NULL DEFAULT 0,
  `valor_unitario` DOUBLE NOT NULL DEFAULT 0,
  `valor_total` DOUBLE NOT NULL DEFAULT 0,
  `valor_frete` DOUBLE NOT NULL DEFAULT 0,
  `valor_desconto` DOUBLE NOT NULL DEFAULT 0,
  `valor_iss` DOUBLE NOT NULL DEFAULT 0,
  `origem_icms` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_icms` VARCHAR(255) NOT NULL DEFAULT '',
  `valor_base_calculo_icms` DOUBLE NOT NULL DEFAULT 0,
  `percentual_icms` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms` DOUBLE NOT NULL DEFAULT 0,
  `cst_ipi` VARCHAR(255) NOT NULL DEFAULT '',
  `valor_base_calculo_ipi` DOUBLE NOT NULL DEFAULT 0,
  `percentual_ipi` DOUBLE NOT NULL DEFAULT 0,
  `valor_ipi` DOUBLE NOT NULL DEFAULT 0,
  `cst_pis` VARCHAR(255) NOT NULL DEFAULT '',
  `valor_base_calculo_pis` DOUBLE NOT NULL DEFAULT 0,
  `percentual_pis` DOUBLE NOT NULL DEFAULT 0,
  `valor_pis` DOUBLE NOT NULL DEFAULT 0,
  `cst_cofins` VARCHAR(255) NOT NULL DEFAULT '',
  `valor_base_calculo_cofins` DOUBLE NOT NULL DEFAULT 0,
  `percentual_cofins` DOUBLE NOT NULL DEFAULT 0,
  `valor_cofins` DOUBLE NOT NULL DEFAULT 0,
  `valor_base_calculo_icms_subst` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms_subst` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_produto_nfe`)
) ENGINE=InnoDB;

CREATE TABLE `produto_transferencia` (
  `id_produto_transferencia` INT NOT NULL AUTO_INCREMENT,
  `fk_produto_documento_movimentacao_entrada` INT NOT NULL DEFAULT 0,
  `fk_documento_transferencia` INT NOT NULL DEFAULT 0,
  `quantidade_transferida` DOUBLE NOT NULL DEFAULT 0,
  `valor_unitario_transferencia` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_produto_transferencia`)
) ENGINE=InnoDB;

CREATE TABLE `produtos` (
  `id_produto` INT NOT NULL AUTO_INCREMENT,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `grupo` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `un_comercial` INT NOT NULL DEFAULT 0,
  `codigo_barras` VARCHAR(255) NOT NULL DEFAULT '',
  `NCM` VARCHAR(255) NOT NULL DEFAULT '',
  `observacao` TEXT NOT NULL DEFAULT '',
  `estoque_minimo` DOUBLE NOT NULL DEFAULT 0,
  `estoque_maximo` DOUBLE NOT NULL DEFAULT 0,
  `permite_pesagem_balanca` INT NOT NULL DEFAULT 0,
  `permite_pesagem_carga` INT NOT NULL DEFAULT 0,
  `permite_pesagem_descarga` INT NOT NULL DEFAULT 0,
  `permite_pesagem_avulsa` INT NOT NULL DEFAULT 0,
  `obrigatorio_embarque_entrada` INT NOT NULL DEFAULT 0,
  `obrigatorio_desembarque_saida` INT NOT NULL DEFAULT 0,
  `obrigatorio_deposito_entrada` INT NOT NULL DEFAULT 0,
  `obrigatorio_deposito_saida` INT NOT NULL DEFAULT 0,
  `icms` DOUBLE NOT NULL DEFAULT 0,
  `ipi` DOUBLE NOT NULL DEFAULT 0,
  `pis` DOUBLE NOT NULL DEFAULT 0,
  `cofins` DOUBLE NOT NULL DEFAULT 0,
  `origem_icms` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_icms` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_ipi_entrada` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_ipi_saida` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_pis_cofins_entrada` VARCHAR(255) NOT NULL DEFAULT '',
  `cst_pis_cofins_saida` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_produto`)
) ENGINE=InnoDB;

CREATE TABLE `produtos_docuemnto_movimentacao_saida` (
  `id_produtos_docuemnto_movimentacao_saida` INT NOT NULL AUTO_INCREMENT,
  `fk_produto_documento_movimentacao` INT NOT NULL DEFAULT 0,
  `fk_documento_movimentacao_saida` INT NOT NULL DEFAULT 0,
  `quantidade_retirada` DOUBLE NOT NULL DEFAULT 0,
  `custo_unitario_saida` DOUBLE NOT NULL DEFAULT 0,
  `custo_total_saida` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_produtos_docuemnto_movimentacao_saida`)
) ENGINE=InnoDB;

CREATE TABLE `produtos_documento_movimentacao` (
  `id_produto_documento_movimentacao` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `fk_documento_movimentacao` INT NOT NULL DEFAULT 0,
  `quantidade` DOUBLE NOT NULL DEFAULT 0,
  `valor_unitario` DOUBLE NOT NULL DEFAULT 0,
  `base_icms` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms` DOUBLE NOT NULL DEFAULT 0,
  `valor_ipi` DOUBLE NOT NULL DEFAULT 0,
  `alicota_icms` DOUBLE NOT NULL DEFAULT 0,
  `alicota_ipi` DOUBLE NOT NULL DEFAULT 0,
  `valor_iss` DOUBLE NOT NULL DEFAULT 0,
  `base_icms_substituicao` DOUBLE NOT NULL DEFAULT 0,
  `valor_icms_substituicao` DOUBLE NOT NULL DEFAULT 0,
  `desconto` DOUBLE NOT NULL DEFAULT 0,
  `frete` DOUBLE NOT NULL DEFAULT 0,
  `outras_despesas` DOUBLE NOT NULL DEFAULT 0,
  `deposito` INT NOT NULL DEFAULT 0,
  `custo_unitario_real` DOUBLE NOT NULL DEFAULT 0,
  `saldo` DOUBLE NOT NULL DEFAULT 0,
  `numero_serie_documento` VARCHAR(255) NOT NULL DEFAULT '',
  `lote` VARCHAR(255) NOT NULL DEFAULT '',
  `data_validade` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id_produto_documento_movimentacao`)
) ENGINE=InnoDB;

CREATE TABLE `safras` (
  `id_safras` INT NOT NULL AUTO_INCREMENT,
  `tipo` INT NOT NULL DEFAULT 0,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `data_inicio` DATE NULL DEFAULT NULL,
  `data_final` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id_safras`)
) ENGINE=InnoDB;

CREATE TABLE `talhao` (
  `id_talhao` INT NOT NULL AUTO_INCREMENT,
  `fk_safra` INT NOT NULL DEFAULT 0,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `tamanho` DOUBLE NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `status` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_talhao`)
) ENGINE=InnoDB;

CREATE TABLE `talhao_has_ticketes` (
  `fk_talhao` INT NOT NULL DEFAULT 0,
  `fk_ticket` INT NOT NULL DEFAULT 0,
  KEY `fk_talhao` (`fk_talhao`, `fk_ticket`)
) ENGINE=InnoDB;

CREATE TABLE `taxa_desconto_umidade` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fk_grao` INT NOT NULL DEFAULT 0,
  `vesao` INT NOT NULL DEFAULT 0,
  `percentual_umidade` DOUBLE NOT NULL DEFAULT 0,
  `percentual_desconto` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB;

CREATE TABLE `telefone` (
  `idTelefone` INT NOT NULL AUTO_INCREMENT,
  `numero` VARCHAR(255) NOT NULL DEFAULT '',
  `tipo` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (`idTelefone`)
) ENGINE=InnoDB;

CREATE TABLE `telefones_parceiros` (
  `fkParceiro` INT NOT NULL DEFAULT 0,
  `fkTelefone` INT NOT NULL DEFAULT 0,
  KEY `fkParceiro` (`fkParceiro`, `fkTelefone`)
) ENGINE=InnoDB;

CREATE TABLE `ticket_has_ticket_pesagem_automatica` (
  `fk_ticket_pesagem_automatica` INT NOT NULL DEFAULT 0,
  `fk_ticket` INT NOT NULL DEFAULT 0,
  KEY `fk_ticket_pesagem_automatica` (`fk_ticket_pesagem_automatica`, `fk_ticket`)
) ENGINE=InnoDB;

CREATE TABLE `ticket_pesagem_automatica` (
  `id_ticket_pesagem_automatica` INT NOT NULL AUTO_INCREMENT,
  `status` INT NOT NULL DEFAULT 0,
  `data_criacao` DATE NULL DEFAULT NULL,
  `id_usuario_criacao` INT NOT NULL DEFAULT 0,
  `placa` VARCHAR(255) NOT NULL DEFAULT '',
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `tipo_pesagem` INT NOT NULL DEFAULT 0,
  `material` INT NOT NULL DEFAULT 0,
  `transportadora` INT NOT NULL DEFAULT 0,
  `cliente_fornecedor` INT NOT NULL DEFAULT 0,
  `fazenda` INT NOT NULL DEFAULT 0,
  `motorista` INT NOT NULL DEFAULT 0,
  `tipo_embarque` INT NOT NULL DEFAULT 0,
  `deposito` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `contrato` INT NOT NULL DEFAULT 0,
  `talhao` INT NOT NULL DEFAULT 0,
  `rf_id` VARCHAR(255) NOT NULL DEFAULT '',
  `fk_safra` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_ticket_pesagem_automatica`)
) ENGINE=InnoDB;

CREATE TABLE `ticketes` (
  `id_ticket` INT NOT NULL AUTO_INCREMENT,
  `placa` VARCHAR(255) NOT NULL DEFAULT '',
  `descricao_veiculo` VARCHAR(255) NOT NULL DEFAULT '',
  `tipo_pesagem` INT NOT NULL DEFAULT 0,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `fk_transportadora` INT NOT NULL DEFAULT 0,
  `fk_cliente_fornecedor` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  `fk_motorista` INT NOT NULL DEFAULT 0,
  `fk_tipo_embarque_desembarque` INT NOT NULL DEFAULT 0,
  `fk_deposito` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `nf_transporte` VARCHAR(255) NOT NULL DEFAULT '',
  `peso_entrada` DOUBLE NOT NULL DEFAULT 0,
  `id_usuario_peso_entrada` INT NOT NULL DEFAULT 0,
  `id_balanca_peso_entrada` INT NOT NULL DEFAULT 0,
  `data_pesagem_entrada` VARCHAR(45) NOT NULL DEFAULT '',
  `pesagem_manual` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `aguardando_classificacao` INT NOT NULL DEFAULT 0,
  `data` DATE NULL DEFAULT NULL,
  `numero_impressoes` INT NOT NULL DEFAULT 0,
  `fk_safra` INT NOT NULL DEFAULT 0,
  `peso_saida` DOUBLE NOT NULL DEFAULT 0,
  `id_usuario_peso_saida` INT NOT NULL DEFAULT 0,
  `id_balanca_peso_saida` INT NOT NULL DEFAULT 0,
  `data_pesagem_saida` VARCHAR(45) NULL DEFAULT NULL,
  `peso_parcial` DOUBLE NOT NULL DEFAULT 0,
  `total_descontos` DOUBLE NOT NULL DEFAULT 0,
  `peso_liquido_total` DOUBLE NOT NULL DEFAULT 0,
  `peso_desconta_reparticao` DOUBLE NOT NULL DEFAULT 0,
  `ticket_repartido` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_ticket`)
) ENGINE=InnoDB;

CREATE TABLE `tickets_externos` (
  `id_ticket_externo` INT NOT NULL AUTO_INCREMENT,
  `numero_ticket_externo` VARCHAR(255) NOT NULL DEFAULT '',
  `fk_armazem` INT NOT NULL DEFAULT 0,
  `placa` VARCHAR(255) NOT NULL DEFAULT '',
  `fk_motorista` INT NOT NULL DEFAULT 0,
  `primeira_pesagem` DOUBLE NOT NULL DEFAULT 0,
  `segunda_pesagem` DOUBLE NOT NULL DEFAULT 0,
  `peso_liquido` DOUBLE NOT NULL DEFAULT 0,
  `data_ticket_externo` DATE NULL DEFAULT NULL,
  `data_lancamento_sistema` VARCHAR(45) NOT NULL DEFAULT '',
  `id_usuario_lancamento` INT NOT NULL DEFAULT 0,
  `status` INT NOT NULL DEFAULT 0,
  `fk_depositante` INT NOT NULL DEFAULT 0,
  `fk_fazenda` INT NOT NULL DEFAULT 0,
  `fk_talhao` INT NOT NULL DEFAULT 0,
  `fk_material` INT NOT NULL DEFAULT 0,
  `observacao` TEXT NOT NULL DEFAULT '',
  `fk_safra` INT NOT NULL DEFAULT 0,
  `umidade` DOUBLE NOT NULL DEFAULT 0,
  `desconto_umidade` DOUBLE NOT NULL DEFAULT 0,
  `impureza` DOUBLE NOT NULL DEFAULT 0,
  `desconto_impureza` DOUBLE NOT NULL DEFAULT 0,
  `ardidos` DOUBLE NOT NULL DEFAULT 0,
  `desconto_ardidos` DOUBLE NOT NULL DEFAULT 0,
  `quebrados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_quebrados` DOUBLE NOT NULL DEFAULT 0,
  `verdes` DOUBLE NOT NULL DEFAULT 0,
  `desconto_verdes` DOUBLE NOT NULL DEFAULT 0,
  `total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_total_avariados` DOUBLE NOT NULL DEFAULT 0,
  `carunchados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_carunchados` DOUBLE NOT NULL DEFAULT 0,
  `queimados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_queimados` DOUBLE NOT NULL DEFAULT 0,
  `mofados` DOUBLE NOT NULL DEFAULT 0,
  `desconto_mofados` DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_ticket_externo`)
) ENGINE=InnoDB;

CREATE TABLE `transferencia_saldo` (
  `id_transferencia_saldo` INT NOT NULL AUTO_INCREMENT,
  `fk_sacado` INT NOT NULL DEFAULT 0,
  `fk_cedente` INT NOT NULL DEFAULT 0,
  `fk_ticket_sacado` INT NOT NULL DEFAULT 0,
  `fk_ticket_cedente` INT NOT NULL DEFAULT 0,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `data` DATE NULL DEFAULT NULL,
  `numero_contrato` VARCHAR(255) NOT NULL DEFAULT '',
  `observacao` TEXT NOT NULL DEFAULT '',
  `saldo_transferido` DOUBLE NOT NULL DEFAULT 0,
  `fk_fazenda_sacado` INT NOT NULL DEFAULT 0,
  `fk_fazenda_cedente` INT NOT NULL DEFAULT 0,
  `fk_safra` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_transferencia_saldo`)
) ENGINE=InnoDB;

CREATE TABLE `transgenia` (
  `id_transgenia` INT NOT NULL AUTO_INCREMENT,
  `descricao` VARCHAR(255) NOT NULL DEFAULT '',
  `fk_grao` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_transgenia`)
) ENGINE=InnoDB;

CREATE TABLE `usuarios` (
  `id_usuario` INT NOT NULL AUTO_INCREMENT,
  `status` INT NOT NULL DEFAULT 0,
  `nome` VARCHAR(255) NOT NULL DEFAULT '',
  `email` VARCHAR(255) NOT NULL DEFAULT '',
  `telefone` VARCHAR(255) NOT NULL DEFAULT '',
  `cpf` VARCHAR(255) NOT NULL DEFAULT '',
  `observacao` TEXT NOT NULL DEFAULT '',
  `primeiro_acesso` INT NOT NULL DEFAULT 0,
  `senha` VARCHAR(255) NOT NULL DEFAULT '',
  `gruo_acesso` INT NOT NULL DEFAULT 0,
  PRIMARY KEY (`id_usuario`)
) ENGINE=InnoDB;

CREATE TABLE `veterinarias` (
  `id_veterinaria` INT NOT NULL AUTO_INCREMENT,
  `fk_produto` INT NOT NULL DEFAULT 0,
  `principio_ativo` VARCHAR(255) NOT NULL DEFAULT '',
  `dose_recomendada` VARCHAR(255) NOT NULL DEFAULT '',
  `recomendacoes` TEXT NOT NULL DEFAULT '',
  `alocacao` VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (`id_veterinaria`)
) ENGINE=InnoDB;

-- First rows the program needs to start the first time.
-- Built-in administrator: id 0 (shown as ADMINISTRADOR, sees "Módulos Ativos"), access group 0,
-- active, first access pending (the first login asks for a new password); initial password "admin".
SET @modo_anterior = @@SESSION.sql_mode;
SET SESSION sql_mode = 'NO_AUTO_VALUE_ON_ZERO';
INSERT INTO `usuarios` (`id_usuario`, `status`, `nome`, `primeiro_acesso`, `senha`, `gruo_acesso`)
VALUES (0, 1, 'ADMINISTRADOR', 0, 'admin', 0);
SET SESSION sql_mode = @modo_anterior;

-- The company row read by DAOEmpresa.pegaDadosEmpresa (id 1): the version AtualizaBancoDeDados
-- expects and all five modules on.
INSERT INTO `empresa` (`id_empresa`, `modulo_cadastro`, `modulo_armazem`, `modulo_fazenda`, `modulo_ordenha`, `modulo_nfe`, `versão_do_sistema`, `logo`)
VALUES (1, 1, 1, 1, 1, 1, '2.12.24.21', 'logo.png');

-- The general settings row that Principal.verificaConfigGerais accepts only with id 1.
INSERT INTO `configuracoes_gerais_armazenagem` (`id_config_geral_armazenagem`) VALUES (1);

-- The states, numbered as Estado.retornaSiglaUF reads them (the address combos list them).
INSERT INTO `estado` (`id`, `nome`, `uf`, `pais`) VALUES
(1, 'Acre', 'AC', 1),
(2, 'Alagoas', 'AL', 1),
(3, 'Amazonas', 'AM', 1),
(4, 'Amapá', 'AP', 1),
(5, 'Bahia', 'BA', 1),
(6, 'Ceará', 'CE', 1),
(7, 'Distrito Federal', 'DF', 1),
(8, 'Espírito Santo', 'ES', 1),
(9, 'Goiás', 'GO', 1),
(10, 'Maranhão', 'MA', 1),
(11, 'Minas Gerais', 'MG', 1),
(12, 'Mato Grosso do Sul', 'MS', 1),
(13, 'Mato Grosso', 'MT', 1),
(14, 'Pará', 'PA', 1),
(15, 'Paraíba', 'PB', 1),
(16, 'Pernambuco', 'PE', 1),
(17, 'Piauí', 'PI', 1),
(18, 'Paraná', 'PR', 1),
(19, 'Rio de Janeiro', 'RJ', 1),
(20, 'Rio Grande do Norte', 'RN', 1),
(21, 'Rondônia', 'RO', 1),
(22, 'Roraima', 'RR', 1),
(23, 'Rio Grande do Sul', 'RS', 1),
(24, 'Santa Catarina', 'SC', 1),
(25, 'Sergipe', 'SE', 1),
(26, 'São Paulo', 'SP', 1),
(27, 'Tocantins', 'TO', 1);
